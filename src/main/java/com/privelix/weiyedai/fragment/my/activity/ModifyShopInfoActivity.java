/*
 * Edits one shop's details: name, a three-level province–city–district place, street address,
 * phone, remark, at least two pictures and an optional video. initData reads the shop and its
 * image URLs from the intent and requests the place tree. dealData turns that tree into three
 * parallel lists for the picker, matches the shop's placeId to a label, and only then calls
 * updateView to fill the form. Pictures and videos are chosen through camera, gallery or video
 * pickers, returned in onActivityResult and sent by uploadImg; the returned URLs join picPaths or
 * the video fields. The shared isCarmer field records the pending media action, so each later step
 * knows which permission, endpoint and result handling to use.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;
import com.privelix.weiyedai.fragment.login.bean.JsonBean;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.fragment.login.bean.PlaceBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener so that one onClick method handles the title bar, save button,
 * place field, video controls and the three popup buttons.
 */
public class ModifyShopInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_shop_info_edit_layout_next)
    TextView tvSaveInfo;
    @BindView(R.id.activity_shop_info_edit_layout_shopname)
    EditText editShopname;
    @BindView(R.id.activity_shop_info_edit_layout_privince)
    TextView tvPrivince;
    @BindView(R.id.activity_shop_info_edit_layout_streetname)
    EditText editStreet;
    @BindView(R.id.activity_shop_info_edit_layout_tablephone)
    EditText editTablePhone;
    @BindView(R.id.activity_shop_info_edit_layout_remark)
    EditText editRemark;
    @BindView(R.id.tv_pic_upload)
    TextView tvPicUpload;
    @BindView(R.id.activity_shop_info_edit_layout_shop_pic_gv)
    MyGridView shopPicGv;
    /**
     * This image is both the add-video button and the thumbnail of the attached video; it is
     * disabled while a video is attached, so a second pick is only possible after iv_delete clears
     * it.
     */
    @BindView(R.id.fragment_upload_car_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;

    private CreateBmpFactory mCreateBmpFactory;
    /**
     * The order is relied on elsewhere: index 0 (CAMERA) is checked for camera actions and index 1
     * (READ_EXTERNAL_STORAGE) for gallery and video, both in onRequestPermissionsResult and after
     * returning from app settings.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PopupWindow popWindow;
    private View parent;
    /**
     * The picture list is shared with PhotoAdapter, so the grid shows it directly; each entry
     * holds an image URL, either from the intent or from an upload response, and its size drives
     * the two-picture rule for the save button.
     */
    private ArrayList<UploadPictureBean> picPaths = new ArrayList<>();
    private int mNums = 9;
    private PhotoAdapter picAdapter;
    /**
     * Holds the go-to-settings dialog so onActivityResult can dismiss it once the permission has
     * been granted in settings.
     */
    private AlertDialog dialog;

    /**
     * Static, so its value is shared by all instances of this activity; the place field's click
     * handler opens the picker only while it is true.
     */
    private static boolean isLoaded = false;
    /**
     * The three place lists are parallel: options1Items[i] is a province, options2Items[i][j] the
     * name of its city j, and options3Items[i][j][k] district k of that city, which is the form
     * the picker's setPicker call takes.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<PlaceBean>>> options3Items = new ArrayList<>();
    private List<PlaceBean> options1Items = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private Thread thread;
    /**
     * selectedPlace is the "province-city-district" label shown in the place field;
     * selectedPlaceId is the district id sent as placeId when saving.
     */
    private String selectedPlace, selectedPlaceId;
    private AllCarEntity.ShopBean shopBean;
    /**
     * videoUrl, videoTime and videoPic are sent when saving; videosTime is only shown in
     * tvVideoTime.
     */
    private String videoUrl, videoPic, videoTime, videosTime;
    /**
     * Pending media action: 1 camera, 2 gallery, 3 video. It is set before a permission request so
     * the asynchronous result can resume the right action, and uploadImg reads it to choose the
     * endpoint and content type.
     */
    private int isCarmer = 1;
    /**
     * Image URLs passed in by the starting intent; updateView copies them into picPaths.
     */
    private List<String> files = new ArrayList<>();//图片路径

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                String path = (String) msg.obj;
                uploadImg(new File(path));
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                default:
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_shop_info_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("4S店信息");
        tvSaveInfo.setText("保存");
        tvPicUpload.setText(Html.fromHtml("图片上传 <font color=\"#FF4F1C\">*</font><font><small>  (最少上传2张)<small></font>"));
        mCreateBmpFactory = new CreateBmpFactory(this);
        picAdapter = new PhotoAdapter(picPaths, mNums, 2, ModifyShopInfoActivity.this);
        shopPicGv.setAdapter(picAdapter);
        picAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int postieon) {
                // 点击展开pop window
                if (postieon == picPaths.size()) {
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                // After a picture is removed, the save button is re-evaluated, because the count
                // may now be below two.
                picPaths.remove(position);
                picAdapter.notifyDataSetChanged();
                // The save button is enabled only when the shop name, place label and street are
                // non-empty after trimming and at least two pictures remain; otherwise it is
                // greyed and disabled.
                if (TextUtils.isEmpty(editShopname.getText().toString().trim())
                        || TextUtils.isEmpty(tvPrivince.getText().toString().trim())
                        || TextUtils.isEmpty(editStreet.getText().toString().trim())
                        || TextUtils.isEmpty(editStreet.getText().toString().trim())
                        || picPaths.size() < 2) {
                    tvSaveInfo.setEnabled(false);
                    tvSaveInfo.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                } else {
                    tvSaveInfo.setEnabled(true);
                    tvSaveInfo.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        shopBean = (AllCarEntity.ShopBean) bundle.get("shopBean");
        files = getIntent().getStringArrayListExtra("files");

        getPlaceList();
    }

    @Override
    protected void initListener() {
        tvPrivince.setOnClickListener(this);
        tvSaveInfo.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);

        editShopname.addTextChangedListener(new MyTextWatcher());
        editStreet.addTextChangedListener(new MyTextWatcher());

        editTablePhone.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Fills the form from shopBean and must run after dealData, since tvPrivince shows
     * selectedPlace, which dealData resolves. picPaths is cleared and rebuilt from the intent's
     * image URLs, so repeated calls do not duplicate pictures.
     */
    private void updateView() {
        if (shopBean != null) {
            editShopname.setText(shopBean.getName());
            tvPrivince.setText(selectedPlace);
            editStreet.setText(shopBean.getAddress());
            editTablePhone.setText(shopBean.getCustomService());
            editRemark.setText(shopBean.getRemark());
            picPaths.clear();
            if (files != null && files.size() > 0){
                for (String str : files) {
                    UploadPictureBean fileBean = new UploadPictureBean();
                    fileBean.setImgUrl(str);
                    picPaths.add(fileBean);
                }
            }
            picAdapter.setData(picPaths);
            // An existing video puts the screen in the same state as a completed video upload:
            // fields stored, thumbnail loaded with a placeholder, delete, play and duration views
            // visible.
            if (!TextUtils.isEmpty(shopBean.getVideoUrl())){
                videoUrl = shopBean.getVideoUrl();
                videoPic = shopBean.getVideoPic();
                videoTime = shopBean.getVideoTime();
                videosTime = shopBean.getVideosTime();

                addVideoIv.setEnabled(false);
                deleteIv.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);

                tvVideoTime.setText(videosTime);

                Glide.with(getApplicationContext())
                        .load(videoPic)
                        .apply(new RequestOptions().placeholder(R.mipmap.car))
                        .into(addVideoIv);
            }

            // Editing an existing shop starts with save enabled, without running the field and
            // picture-count check.
            tvSaveInfo.setEnabled(true);
            tvSaveInfo.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        }
    }

    /**
     * Requests the full place tree with empty parameters. On code 0 the data is cast to a list of
     * PlaceBean and handed to dealData, which removes the loading page. On a non-zero code or an
     * error, the loading page is removed here, isLoaded is cleared and the message is shown.
     */
    private void getPlaceList() {
        showLoadingPage();
        HashMap<String, Object> params = new HashMap<>();
        HttpFacory.create().doPost(this, "https://search.shopapp.example/front/getAllPlaces", params, PlaceBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                if (resultBean.code == 0) {
                    options1Items = (List<PlaceBean>) resultBean.data;
                    dealData();
                } else {
                    removeLoadingPage();
                    isLoaded = false;
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                removeLoadingPage();
                isLoaded = false;
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Flattens the tree into the parallel picker lists. For example, province A with city B
     * (districts x, y) and city C (no districts) adds [B, C] to options2Items and [[x, y], []] to
     * options3Items. While walking the districts it also finds the one whose id equals the shop's
     * placeId and builds selectedPlace, such as "A-B-x".
     */
    private void dealData() {
        if (options1Items != null && options1Items.size() > 0){
            for (int i = 0; i < options1Items.size(); i ++) {
                /**
                 * 添加城市名称数据
                 */
                ArrayList<String> options2Items_m = new ArrayList<>();
                List<String> options2Items_n = new ArrayList<>();

                /**
                 * 添加各城市的地区数据
                 */
                ArrayList<ArrayList<PlaceBean>> citys = new ArrayList<>();

                // The picker reads all three lists by the same index. Provinces or cities with no
                // children still add an empty entry here, so the lists stay aligned.
                if (options1Items.get(i).getPlaceList() != null && options1Items.get(i).getPlaceList().size() > 0) {

                    for (int j = 0; j < options1Items.get(i).getPlaceList().size(); j ++) {
                        options2Items_n.add(options1Items.get(i).getPlaceList().get(j).getName());

                        if (options1Items.get(i).getPlaceList().get(j).getPlaceList() != null && options1Items.get(i).getPlaceList().get(j).getPlaceList().size() > 0) {
                            /**
                             * 添加地区数据
                             */
                            ArrayList<PlaceBean> zones = new ArrayList<>();
                            List<PlaceBean> zones1 = new ArrayList<>();
                            for (int k = 0; k < options1Items.get(i).getPlaceList().get(j).getPlaceList().size(); k ++) {
                                // Only district ids are compared, so a placeId that matches only a
                                // province or city id leaves selectedPlace and selectedPlaceId
                                // unset.
                                if (shopBean != null && !TextUtils.isEmpty(shopBean.getPlaceId())) {
                                    if (options1Items.get(i).getPlaceList().get(j).getPlaceList().get(k).getId().equals(shopBean.getPlaceId())) {
                                        selectedPlaceId = options1Items.get(i).getPlaceList().get(j).getPlaceList().get(k).getId();
                                        selectedPlace = options1Items.get(i).getName() + "-" + options1Items.get(i).getPlaceList().get(j).getName() + "-" + options1Items.get(i).getPlaceList().get(j).getPlaceList().get(k).getName();
                                    }
                                }
                                zones1.add(options1Items.get(i).getPlaceList().get(j).getPlaceList().get(k));
                            }
                            zones.addAll(zones1);
                            /**
                             * 添加城市所有地区数据
                             */
                            citys.add(zones);
                        } else {
                            citys.add(new ArrayList<PlaceBean>());
                        }
                    }
                    options2Items_m.addAll(options2Items_n);
                }
                options2Items.add(options2Items_m);
                /**
                 * 添加省份所有城市数据
                 */
                options3Items.add(citys);
        }}
        // isLoaded becomes true here only when a shop was passed in; updateView then fills the
        // form using the just-resolved place.
        if (shopBean != null) {
            isLoaded = true;
            updateView();
        }
        // Ends the loading page that getPlaceList started, on the success path.
        removeLoadingPage();
    }

    // 添加照片弹窗
    private void getPopupWindow() {
        // Acts as a toggle: if a popup already exists it is closed and no new one is shown;
        // otherwise a new one is built.
        if (null != popWindow) {
            closePopupWindow();
            return;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 创建POpupWindow
     */
    protected void initPopuptWindow() {
        // The first child of the content frame is used both as the anchor for showAtLocation and
        // as the view whose touches close the popup.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater layoutInflater = LayoutInflater.from(ModifyShopInfoActivity.this);
        View popupWindow = layoutInflater.inflate(R.layout.my_phone_pup, null);
        popWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Shown at the bottom centre, and the whole window is dimmed to 70% alpha;
        // closePopupWindow restores full alpha.
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        // 点击页面其他区域时关闭popwindow
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });

        TextView tvCamera = popupWindow.findViewById(R.id.tv_pup_camera);
        TextView tvSelectPicture = popupWindow.findViewById(R.id.tv_pup_phone_select);
        TextView tvCancel = popupWindow.findViewById(R.id.tv_pup_cancel);

        // The popup's camera, gallery and cancel buttons reuse this activity's onClick, which
        // switches on their ids.
        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSelectPicture.setOnClickListener(this);
    }

    // 关闭popupwindow
    private void closePopupWindow() {
        // Nulls popWindow after dismissing, so the next getPopupWindow call builds a fresh popup
        // instead of closing a stale one.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 页面按钮及相机、取消、相册popupwindow的点击监听
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pup_camera:
                // isCarmer is set before the permission check, so onRequestPermissionsResult knows
                // to reopen the camera once access is granted.
                isCarmer = 1;
                closePopupWindow();
                // Only CAMERA is checked, but all three permissions are requested under code 321.
                // Gallery and video check storage read access instead.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else {
                    openCamera();
                }
                break;
            case R.id.tv_pup_phone_select:
                // Gallery mode; requires storage read access, requested with the same
                // three-permission array and code 321.
                isCarmer = 2;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else {
                    mCreateBmpFactory.OpenGallery();
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_shop_info_edit_layout_next:
                saveShopInfo();
                break;
            case R.id.activity_shop_info_edit_layout_privince:
                // The picker opens only after the place data has loaded and all three lists are
                // non-empty; otherwise a "loading, please wait" toast is shown.
                if (isLoaded) {
                    if (options1Items != null && options1Items.size() > 0 && options2Items != null && options2Items.size() > 0 && options3Items != null && options3Items.size() > 0)
                        showPickerView();
                    else
                        Toast.makeText(this, "数据正在加载中，请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "数据正在加载中，请稍后...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fragment_upload_car_layout_add_video:
                isCarmer = 3;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                }
                break;
            case R.id.iv_delete:
                // Clearing to empty strings means a later save sends empty video values for this
                // shop; the add button's icon and enabled state are restored.
                videoUrl = "";
                videoPic = "";
                videoTime = "";
                videosTime = "";
                addVideoIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.GONE);
                addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
                break;
            default:
                break;

        }
    }

    /**
     * 保存4S店信息
     */
    private void saveShopInfo() {
        // Builds the update request from the current form. The id and linkman are included only
        // when a shop was passed in, and placeId is whatever the load or the picker last set,
        // which may be null.
        showLoadingPage();
        List<String> files = new ArrayList<>();
        if (picPaths != null && picPaths.size() > 0) {
            for (UploadPictureBean fileBean : picPaths) {
                files.add(fileBean.getImgUrl());
            }
        }
        Map<String, Object> params = new HashMap<>();
        if (shopBean != null) {
            params.put("id", shopBean.getId());
            params.put("linkman", shopBean.getLinkman());  //联系人
        }
        params.put("name", editShopname.getText().toString().trim());
        params.put("placeId", selectedPlaceId);
        params.put("address", editStreet.getText().toString().trim());
        params.put("customService", editTablePhone.getText().toString().trim());
        params.put("remark", editRemark.getText().toString().trim());
        params.put("token", SharedPreferencesUtil.getMessage(this, "tokenflag", ""));
        params.put("videoUrl", videoUrl);
        params.put("videoTime", videoTime);
        params.put("videoPic", videoPic);
        // List.toString gives "[a, b]"; stripping the brackets sends "a, b", so the URLs are
        // joined by a comma and a space, and an empty list sends "".
        params.put("files", files.toString().replace("[", "").replace("]", ""));
        // The activity closes only when the response code is 0 and the data parses to a non-null
        // LoginSuccessBean; a non-zero code shows the server message, and a transport error shows
        // the error text.
        HttpFacory.create().doPost(this, "https://sso.shopapp.example/front/shop/updateShopInfo", params, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                if (resultBean.code == 0) {
                    LoginSuccessBean loginSuccessBean = null;
                    loginSuccessBean = (LoginSuccessBean) resultBean.data;
                    if (loginSuccessBean != null) {
                        AppUtils.showToast("保存成功！");
                        finish();
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * 检查权限后打开相机
     */
    private void openCamera() {
        // 版本判断。当手机系统不低于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(this, permissions[0]);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 提示用户开启权限
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    // 提示用户开启权限
    private void showDialogTipUserRequestPermission() {
        // Cannot be cancelled by back or an outside touch: the positive button requests all
        // permissions again, and the negative button closes the activity.
        new AlertDialog.Builder(this)
                .setTitle("照相机或存储权限不可用")
                .setMessage("拍照需要使用照相机权限，是否去开启？")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    // 开始提交请求权限
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    // 用户权限 申请 的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result the chosen action needs decides the outcome: CAMERA, first in
        // permissions, for the camera, and storage read, second, for gallery and video.
        if (requestCode == 321 && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For example, with isCarmer 2 and grantResults {denied, granted, granted}, index is
            // 1, the storage result is granted and the gallery opens.
            int index = isCarmer == 1 ? 0 : 1;
            // 如果申请权限被拒绝
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                // 用户选择了禁止不再询问
                if (!shouldShowRequestPermissionRationale(permissions[index])) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    // A denial that may still be asked again closes the activity.
                    finish();
                }
            } else {
                if (isCarmer == 1) {
                    mCreateBmpFactory.OpenCamera();
                }else if (isCarmer == 2){
                    mCreateBmpFactory.OpenGallery();
                }else if (isCarmer == 3){
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                }
            }
        }
    }

    // 提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        // Kept in the dialog field so that returning from settings with the permission granted can
        // dismiss it.
        dialog = new AlertDialog.Builder(this)
                .setTitle("相机权限不可用")
                .setMessage("请在-应用设置-权限-中打开相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this app's details page in system settings; the return is handled in
        // onActivityResult under request code 123, where the permission is checked again.
        startActivityForResult(intent, 123);
    }

    /**
     * 获取intent中的图片地址
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param intent intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for request codes 321 and 320 are passed to CreateBmpFactory, which reports an
        // image path; a non-empty path goes through mHandler to uploadImg.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, intent, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String imgPath) {
                    if (!TextUtils.isEmpty(imgPath)) {
                        Message netMsg = new Message();
                        netMsg.obj = imgPath;
                        netMsg.what = 546;
                        mHandler.sendMessage(netMsg);
                    }
                }
            });
        }
        // The branches below other than 123 read intent data, so a null intent ends handling for them.
        if (intent == null && requestCode != 123){
            return;
        }
        // On return from settings, the permission for the pending action is checked again; if it
        // is still denied the settings dialog is shown again, and if granted the camera or gallery
        // is reopened. isCarmer 3 checks storage access but reopens nothing here.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查该权限是否已经获取
                int i = ContextCompat.checkSelfPermission(this, permissions[isCarmer == 1 ? 0 : 1]);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (i != PackageManager.PERMISSION_GRANTED) {
                    // 提示用户应该去应用设置界面手动开启权限
                    showDialogTipUserGoToAppSettting();
                } else {
                    // The settings prompt is dismissed before reopening the camera or gallery, so
                    // it does not stay over it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();
                    } else if (isCarmer == 2) {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
            // The settings result is also handed to CreateBmpFactory, and any non-empty path it
            // returns is uploaded the same way.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, intent, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String imgPath) {
                    if (!TextUtils.isEmpty(imgPath)) {
                        Message netMsg = new Message();
                        netMsg.obj = imgPath;
                        netMsg.what = 546;
                        mHandler.sendMessage(netMsg);
                    }
                }
            });
        } else if (requestCode == 104) {
            // For request 104, the picked video's content URI is turned into a file path and
            // uploaded as video, because isCarmer is 3. Exceptions and OutOfMemoryError are caught;
            // an exception is reported to the user with a toast.
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    // The path is resolved once here and again on the next line; only the second
                    // result is used.
                    getPath(uri);
                    File file = new File(getPath(uri));
                    if (file != null) {
                        uploadImg(file);
                    }
                }
            } catch (Exception e) {
                AppUtils.showToast("视频读取失败，请重新选择");
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * Resolves a content URI to a file path from the media DATA column. It expects a cursor with
     * at least one row; a null cursor or missing column throws, which the request-104 branch
     * catches and reports.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Shows the three-level picker over the parallel lists and, on confirmation, writes the chosen
     * label to the place field and the district id to selectedPlaceId.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ModifyShopInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";

                if (options1Items.size() > 0){
                    tx = options1Items.get(options1).getPickerViewText();
                }
                String tx1 = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0){
                    tx1 = options2Items.get(options1).get(options2);
                }

                String tx2 = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0){
                    tx2 = options3Items.get(options1).get(options2).get(options3).getName();
                }
                // When a province and its city share a name, the label uses only two parts:
                // province X, city X and district y give "X-y" instead of "X-X-y".
                if (tx.equals(tx1)){
                    tx = tx + "-" + tx2;
                }else{
                    tx = tx + "-" + tx1 + "-" + tx2;
                }
                tvPrivince.setText(tx);
                // A city with no districts gives an empty id, so saving then sends an empty
                // placeId.
                selectedPlaceId = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? (options3Items.get(options1).get(options2).get(options3).getId()) : "";
            }
        }).setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Parses a JSON array string into JsonBean objects, one Gson call per element. If any element
     * fails, the beans parsed so far are returned and MSG_LOAD_FAILED is posted to mHandler1.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler1.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void uploadImg(File mCompressImgs) {
        showLoadingPage();
        String url = "https://car.shopapp.example/prodvider/uploadImg";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", mCompressImgs.getName(), RequestBody.create(MediaType.parse("image/*"), mCompressImgs))
                .build();

        if (isCarmer == 3){
            url = "https://car.shopapp.example/shop/uploadVideo";
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")
                    .addFormDataPart("file", mCompressImgs.getName(), RequestBody.create(MediaType.parse("video/*"), mCompressImgs))
                    .build();
        }

        final Request request = new Request.Builder()
                .url(HttpFacory.serverUrl(url))
                .post(body)
                .build();

        // A new OkHttpClient is built for each upload; enqueue runs the callbacks on an OkHttp
        // background thread, so UI work is wrapped in Runableutils.mainthread.
        final OkHttpClient okHttpClient = new OkHttpClient();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                Log.i("", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // The body is read on the callback thread. Only code 0 with a non-null FileBean
                // changes state, and the loading page has already been removed whatever the
                // outcome.
                String data = response.body().string();
                ResultBean resultBean = ResultBean.parseData(data, FileBean.class);
                if (resultBean != null) {
                    if (resultBean.code == 0) {
                        final FileBean fileBean = (FileBean) resultBean.data;
                        if (fileBean == null) {
                            return;
                        }
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCarmer == 3){
                                    videoUrl = fileBean.getVideoUrl();
                                    videoPic = fileBean.getVideoPic();
                                    videoTime = fileBean.getVideoTime();
                                    videosTime = fileBean.getVideosTime();
                                    addVideoIv.setEnabled(false);
                                    deleteIv.setVisibility(View.VISIBLE);
                                    ivVideoPlay.setVisibility(View.VISIBLE);
                                    tvVideoTime.setVisibility(View.VISIBLE);

                                    // The thumbnail comes from the server's videoPic; the duration
                                    // text comes from videosTime.
                                    tvVideoTime.setText(videosTime);                                    Glide.with(getApplicationContext())
                                            .load(fileBean.getVideoPic())
                                            .apply(new RequestOptions().placeholder(R.mipmap.car))
                                            .into(addVideoIv);
                                }else {
                                    UploadPictureBean bean = new UploadPictureBean();
                                    // The server's stored filename becomes the picture's URL, the
                                    // grid is refreshed, and the save button is re-evaluated with
                                    // the new count.
                                    bean.setImgUrl(fileBean.getFilename());
                                    picPaths.add(bean);
                                    picAdapter.setData(picPaths);
                                    if (!TextUtils.isEmpty(editShopname.getText().toString().trim())
                                            && !TextUtils.isEmpty(tvPrivince.getText().toString().trim())
                                            && !TextUtils.isEmpty(editStreet.getText().toString().trim())
                                            && !TextUtils.isEmpty(editStreet.getText().toString().trim())
                                            && picPaths.size() >= 2) {
                                        tvSaveInfo.setEnabled(true);
                                        tvSaveInfo.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                                    } else {
                                        tvSaveInfo.setEnabled(false);
                                        tvSaveInfo.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                                    }
                                    // The local file is deleted only after a successful image
                                    // upload; the video branch leaves the picked file in place.
                                    if (mCompressImgs != null) {
                                        mCompressImgs.delete();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Re-runs the save-button rule on every character change: name, place label and street must be
     * non-empty and there must be at least two pictures.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(editShopname.getText().toString().trim())
                    || TextUtils.isEmpty(tvPrivince.getText().toString().trim())
                    || TextUtils.isEmpty(editStreet.getText().toString().trim())
                    || TextUtils.isEmpty(editStreet.getText().toString().trim())
                    || picPaths.size() < 2) {
                tvSaveInfo.setEnabled(false);
                tvSaveInfo.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
            } else {
                tvSaveInfo.setEnabled(true);
                tvSaveInfo.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
