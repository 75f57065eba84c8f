/*
 * Lets a user fill in or edit a shop's details, choose a three-level place, attach photos and
 * submit the shop for review. initData reads a token and an optional shopBean from the intent and
 * starts getPlaceList; when the place tree arrives, dealData flattens it into the three picker
 * lists and, if a shopBean was passed, finds its place name and fills the form through updateView.
 * Photos come from the camera or gallery through CreateBmpFactory after permission checks;
 * onActivityResult posts the file path to mHandler, which calls uploadImg, and the server's
 * filename is appended to picPaths. Each listener enables Next only while the required fields are
 * non-empty, the agreement is checked and picPaths holds at least two entries; shopReview then
 * posts the form.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
 * Acts as the click listener for the place field, Next, the back arrow, the agreement title and
 * the three entries of the photo popup, all dispatched by view id in onClick.
 */
public class ShopInfoEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_shop_info_edit_layout_agreement_title)
    TextView tvAgreementTitle;

    @BindView(R.id.activity_shop_info_edit_layout_next)
    TextView tvNext;
    @BindView(R.id.activity_shop_info_edit_layout_privince)
    TextView tvPrivince;
    @BindView(R.id.activity_shop_info_edit_layout_tablephone)
    EditText editTablePhone;
    @BindView(R.id.activity_shop_info_edit_layout_leader_name)
    EditText editLeader;
    @BindView(R.id.activity_shop_info_edit_layout_shopname)
    EditText editShopname;
    @BindView(R.id.activity_shop_info_edit_layout_streetname)
    EditText editStreet;
    @BindView(R.id.activity_shop_info_edit_layout_remark)
    EditText editRemark;
    @BindView(R.id.activity_shop_info_edit_layout_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.tv_pic_upload)
    TextView tvPicUpload;
    @BindView(R.id.activity_shop_info_edit_layout_shop_pic_gv)
    MyGridView shopPicGv;
    /**
     * Mirrors the agreement checkbox and is written only by its change listener; the other enable
     * checks read ckAgreement directly instead.
     */
    private boolean isAgreeck;

    private String token;
    private PopupWindow popWindow;
    private View parent;
    /**
     * Order matters: index 0 (camera) and index 1 (read storage) are the slots
     * onRequestPermissionsResult and onActivityResult read for camera and gallery. All three are
     * always requested together under request code 321.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PhotoAdapter picAdapter;
    private Thread thread;
    /**
     * Photo list shared with picAdapter; each entry holds a server-side image name or URL, never a
     * local path. It is the list that is counted for the two-photo minimum and sent as "files".
     */
    private ArrayList<UploadPictureBean> picPaths = new ArrayList<UploadPictureBean>();
    private int mNums = 9;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Static, so its value is shared by every instance of this activity; it gates the place picker
     * and is cleared at the start of each place load.
     */
    private static boolean isLoaded = false;

    /**
     * Parallel to options1Items: options2Items.get(i).get(c) is the name of child c of top-level
     * place i, and options3Items.get(i).get(c) lists that child's own children. The picker relies
     * on these indexes lining up.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<PlaceBean>>> options3Items = new ArrayList<ArrayList<ArrayList<PlaceBean>>>();
    private List<PlaceBean> options1Items = new ArrayList<PlaceBean>();
    private int isCarmer = 1;//1camera 2 相册
    private AlertDialog dialog;
    private CreateBmpFactory mCreateBmpFactory;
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
    /**
     * Null when the activity is opened to create a new shop; when present, its id is sent with the
     * review and its fields prefill the form.
     */
    private AllCarEntity.ShopBean shopBean;
    /**
     * Sent as "placeId"; set from shopBean's place in dealData or from the picker's third-level
     * choice.
     */
    private String selectedPlaceId;
    private String selectedPlace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info_edit_layout;
    }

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

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        tvTitle.setText("门店信息");
        mCreateBmpFactory = new CreateBmpFactory(ShopInfoEditActivity.this);
        picAdapter = new PhotoAdapter(picPaths, mNums, 2, this);
        shopPicGv.setAdapter(picAdapter);
        picAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                // The grid shows one tile after the last photo for adding; a tap on position
                // picPaths.size() hits that tile. With 3 photos, positions 0 to 2 are images and 3
                // toggles the camera/gallery popup.
                if (position == picPaths.size()) {
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                // Removing a photo can drop the count below two, so the Next rule is checked again
                // right after the grid refreshes.
                picPaths.remove(position);
                picAdapter.notifyDataSetChanged();
                // Same enable rule as the text watcher: shop name, leader, place text, street and
                // phone non-empty, agreement checked and at least two photos.
                if (!TextUtils.isEmpty(editShopname.getText().toString().trim()) &&
                        !TextUtils.isEmpty(editLeader.getText().toString().trim())
                        && !TextUtils.isEmpty(tvPrivince.getText().toString().trim()) &&
                        !TextUtils.isEmpty(editStreet.getText().toString().trim())
                        && !TextUtils.isEmpty(editStreet.getText().toString().trim())
                        && !TextUtils.isEmpty(editTablePhone.getText().toString().trim()) && ckAgreement.isChecked()
                        && picPaths.size() >= 2) {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Kept for shopReview, which sends it as the "token" field.
        token = getIntent().getStringExtra("token");
        // The extras bundle must exist here; a missing "shopBean" extra gives null, meaning a new
        // shop rather than an edit.
        shopBean = (AllCarEntity.ShopBean) getIntent().getExtras().get("shopBean");
        String title = "我已阅读并同意<font color=\"#4076FF\">《免责声明及商户信息发布规范》</font>";
        tvAgreementTitle.setText(Html.fromHtml(title));
        String pic = "图片上传 <font color=\"#FF4F1C\">*</font><font><small>  (最少上传2张)<small></font>";
        tvPicUpload.setText(Html.fromHtml(pic));
        // The form is not filled here: updateView needs selectedPlace, which dealData finds only
        // after the place list has loaded.
        getPlaceList();

    }

    /**
     * Copies shopBean into the form and rebuilds picPaths: the banner image first, then each
     * detail image. Example: banner "a" and details "b,c" give three entries a, b, c; details
     * without a comma add one entry. Clearing first keeps a second call from doubling the list.
     */
    private void updateView() {
        if (shopBean != null) {
            editShopname.setText(shopBean.getName());
            editLeader.setText(shopBean.getLinkman());
            // selectedPlace stays null if dealData found no third-level place with shopBean's
            // place id.
            tvPrivince.setText(selectedPlace);
            editStreet.setText(shopBean.getAddress());
            editTablePhone.setText(shopBean.getCustomService());
            editRemark.setText(shopBean.getRemark());
            picPaths.clear();
            if (!TextUtils.isEmpty(shopBean.getBannerImg())) {
                UploadPictureBean upBean = new UploadPictureBean();
                upBean.setImgUrl(shopBean.getBannerImg());
                picPaths.add(upBean);
            }
            if (!TextUtils.isEmpty(shopBean.getDetailsImg())) {
                if (shopBean.getDetailsImg().contains(",")) {
                    String[] pics = shopBean.getDetailsImg().split(",");
                    for (int i = 0; i < pics.length; i++) {
                        UploadPictureBean upBean = new UploadPictureBean();
                        upBean.setImgUrl(pics[i]);
                        picPaths.add(upBean);
                    }
                } else {
                    UploadPictureBean upBean = new UploadPictureBean();
                    upBean.setImgUrl(shopBean.getDetailsImg());
                    picPaths.add(upBean);
                }
            }
            picAdapter.setData(picPaths);
        }
    }

    @Override
    protected void initListener() {
        tvPrivince.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAgreementTitle.setOnClickListener(this);
        // Each field gets its own watcher so typing in any of them re-runs the enable check.
        editShopname.addTextChangedListener(new MyTextWatcher());
        editLeader.addTextChangedListener(new MyTextWatcher());
        editStreet.addTextChangedListener(new MyTextWatcher());
        editTablePhone.addTextChangedListener(new MyTextWatcher());
        ckAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeck = isChecked;
                // Uses the new checked value, then the same field and photo-count checks as the
                // text watcher.
                if (isAgreeck && !TextUtils.isEmpty(editShopname.getText().toString().trim()) &&
                        !TextUtils.isEmpty(editLeader.getText().toString().trim())
                        && !TextUtils.isEmpty(tvPrivince.getText().toString().trim()) &&
                        !TextUtils.isEmpty(editStreet.getText().toString().trim())
                        && !TextUtils.isEmpty(editStreet.getText().toString().trim())
                        && !TextUtils.isEmpty(editTablePhone.getText().toString().trim()) && picPaths.size() >= 2) {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }
        });
    }

    /**
     * Requests the full place tree with no parameters; the 1 passed to doPost and PlaceBean.class
     * go to HttpFacory, which hands back the parsed ResultBean.
     */
    private void getPlaceList() {
        showLoadingPage();
        isLoaded = false;
        String url = "https://search.dealer.example/front/getAllPlaces";
        Map<String, Object> maps = new HashMap<>();
        HttpFacory.create().doPost(ShopInfoEditActivity.this, url, maps, PlaceBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // isLoaded is cleared when a load starts and is set again only when this load
                // succeeds.
                if (resultBean.code == 0) {
                    isLoaded = true;
                    // data is cast to a list of PlaceBean; dealData then builds the picker lists
                    // from it.
                    options1Items = (List<PlaceBean>) resultBean.data;
                    dealData();
                } else {
                    isLoaded = false;
                    // Any non-zero code leaves isLoaded false, so the place field keeps showing
                    // the loading toast until a later load succeeds.
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int errorCode, String msg) {
                removeLoadingPage();
                isLoaded = false;
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Walks the place tree once per load and appends to options2Items and options3Items without
     * clearing them. Example: one province with cities A (districts x, y) and B (none) gives
     * options2Items [[A, B]] and options3Items [[[x, y], []]].
     */
    private void dealData() {

        if (options1Items != null && options1Items.size() > 0) {
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<String> options2Items01 = new ArrayList<String>();
                List<PlaceBean> options3Items01 = new ArrayList<PlaceBean>();

                ArrayList<ArrayList<PlaceBean>> options3Items_01 = new ArrayList<ArrayList<PlaceBean>>();

                // An entry is added to options2Items and options3Items for every top-level place,
                // and to options3Items_01 for every second-level place, using empty lists where a
                // place has no children, so the lists line up by index.
                if (options1Items.get(i).getPlaceList() != null && options1Items.get(i).getPlaceList().size() > 0) {
                    for (int c = 0; c < options1Items.get(i).getPlaceList().size(); c++) {
                        options2Items01.add(options1Items.get(i).getPlaceList().get(c).getName());
                        if (options1Items.get(i).getPlaceList().get(c).getPlaceList() != null && options1Items.get(i).getPlaceList().get(c).getPlaceList().size() > 0) {
                            ArrayList<PlaceBean> placeBeens = new ArrayList<>();
                            List<PlaceBean> places = new ArrayList<>();
                            for (int k = 0; k < options1Items.get(i).getPlaceList().get(c).getPlaceList().size(); k++) {
                                // Only third-level places are matched against shopBean's place id;
                                // when one matches, its id and name become the current selection,
                                // and a later match would overwrite an earlier one.
                                if (shopBean != null && !TextUtils.isEmpty(shopBean.getPlaceId())) {
                                    if (options1Items.get(i).getPlaceList().get(c).getPlaceList().get(k).getId().equals(shopBean.getPlaceId())) {
                                        selectedPlaceId = options1Items.get(i).getPlaceList().get(c).getPlaceList().get(k).getId();
                                        selectedPlace = options1Items.get(i).getPlaceList().get(c).getPlaceList().get(k).getName();
                                    }
                                }
                                places.add(options1Items.get(i).getPlaceList().get(c).getPlaceList().get(k));
                            }
                            placeBeens.addAll(places);
                            options3Items_01.add(placeBeens);
                        } else {
                            options3Items_01.add(new ArrayList<PlaceBean>());
                        }
                    }
                }
                options2Items.add(options2Items01);

                options3Items.add(options3Items_01);
            }

        }
        // Runs after the whole tree is scanned so selectedPlace is already set when updateView
        // writes it to the place field.
        if (shopBean != null) {
            updateView();
        }
    }


    /**
     * Works as a toggle: a second tap on the add tile while the popup exists closes it instead of
     * opening another.
     */
    private void getPopupWindow() {
        if (null != popWindow) {
            closePopupWindow();
            return;
        }

        // 初始化PopupWindow
        initPopuptWindow();

    }

    /*
     * 初始化PopupWindow
     */
    @SuppressLint("RestrictedApi")
    protected void initPopuptWindow() {
        // The first child of the content view is the activity's root layout; it anchors the popup
        // and gets the outside-touch listener.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        View view = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        // 设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 70% while the popup is shown; closePopupWindow restores it to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // 点击其他地方消失
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击其他地方消失
                closePopupWindow();
                // Returning true consumes the touch, so a touch on the page only closes the popup.
                return true;
            }
        });

        TextView textView1 = (TextView) view.findViewById(R.id.tv_pup_camera);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_pup_phone_select);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_pup_cancel);
        textView1.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        textView3.setOnClickListener(this);
    }

    private void closePopupWindow() {

        // Setting popWindow to null is what lets getPopupWindow build a fresh popup on the next
        // tap; alpha is restored only in this branch.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
            case R.id.tv_pup_camera:
                // isCarmer is recorded before any permission request so the result callbacks know
                // which source to open. Only the camera permission is checked, but all three are
                // requested.
                isCarmer = 1;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(ShopInfoEditActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(ShopInfoEditActivity.this, permissions, 321);
                }

                break;

            case R.id.tv_pup_phone_select:
                isCarmer = 2;
                closePopupWindow();
                // The gallery path checks read-storage only; on denial the same three-permission
                // request is made under code 321.
                if (ContextCompat.checkSelfPermission(ShopInfoEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(ShopInfoEditActivity.this, permissions, 321);
                }
                break;
            case R.id.activity_shop_info_edit_layout_privince:
                // The picker needs the lists built by dealData, so until the place load succeeds a
                // short toast is shown instead.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(ShopInfoEditActivity.this, "数据正在加载中，请稍后...", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_shop_info_edit_layout_next:
                shopReview();
                break;
            case R.id.activity_shop_info_edit_layout_agreement_title:
                startActivity(new Intent(ShopInfoEditActivity.this, AgreementContentActivity.class));
                break;
        }
    }

    /**
     * Posts the form for review; the loading page stays up until the network callback removes it
     * in either outcome.
     */
    private void shopReview() {
        showLoadingPage();
        List<String> stringList = new ArrayList<>();
        // Collects only the server names of the photos, in grid order.
        if (picPaths != null && picPaths.size() > 0) {
            for (UploadPictureBean upBean : picPaths) {
                stringList.add(upBean.getImgUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        if (shopBean != null) {
            // Adding "id" only when editing lets the same call serve a new shop and an update.
            map.put("id", shopBean.getId());
        }
        map.put("name", editShopname.getText().toString().trim());
        map.put("linkman", editLeader.getText().toString().trim());
        // May be null when neither shopBean nor the picker supplied a place.
        map.put("placeId", selectedPlaceId);
        map.put("address", editStreet.getText().toString().trim());
        map.put("customService", editTablePhone.getText().toString().trim());
        map.put("remark", editRemark.getText().toString().trim());
        map.put("token", token);
        // List.toString gives "[a, b]"; removing the brackets leaves "a, b", a comma-and-space
        // separated string; an empty list becomes "".
        map.put("files", stringList.toString().replace("[", "").replace("]", ""));
        HttpFacory.create().doPost(ShopInfoEditActivity.this, "https://sso.dealer.example/front/shop/saveShopReview", map, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Only code 0 with non-null data moves on to RegisterSuccessActivity with status
                // "1" and closes this page; code 0 with null data does nothing beyond removing the
                // loading page.
                if (resultBean.code == 0) {
                    LoginSuccessBean loginSuccessBean = (LoginSuccessBean) resultBean.data;
                    if (loginSuccessBean != null) {
                        AppUtils.showToast("已成功提交审核！");
                        startActivity(new Intent(ShopInfoEditActivity.this, RegisterSuccessActivity.class).putExtra("status", "1"));
                        finish();
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                }

            }

            @Override
            public void error(int errorCode, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }


    private void openCamera() {
        // Below API 23 permissions are granted at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // permissions[0] is the camera permission; denial here leads to a dialog that asks for
            // all three again.
            int cameraPermission = ContextCompat.checkSelfPermission(ShopInfoEditActivity.this, permissions[0]);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();

            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }


    // 提示用户该请求权限的弹出框(权限拒绝弹出框)
    private void showDialogTipUserRequestPermission() {
        // Cannot be dismissed by tapping outside; choosing to enable re-requests the permissions,
        // while cancel closes the whole activity.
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
        ActivityCompat.requestPermissions(ShopInfoEditActivity.this, permissions, 321);
    }

    // 用户权限 申请 的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All three permission prompts in this class use 321, so this branch covers camera and
        // gallery requests alike.
        if (requestCode == 321) {
            // An empty result array comes back when the request is interrupted; nothing is opened
            // then and the user can tap again.
            if (grantResults.length == 0) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // The camera result decides for the camera and the storage result for the
                // gallery. When the rationale is not to be shown after a denial, the system will
                // not prompt again, so the user is sent to the app settings. Otherwise the
                // activity closes.
                int index = isCarmer == 1 ? 0 : 1;
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                    boolean b = shouldShowRequestPermissionRationale(permissions[index]);
                    if (!b) {
                        // 提示用户去应用设置界面手动开启权限

                        showDialogTipUserGoToAppSettting();
                    } else
                        finish();
                } else {
                    // Permission granted: open the source chosen in onClick, which isCarmer still
                    // records.
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();
                    } else {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }

        }
    }

    // 提示给用户去应用设置界面去开启权限
    private void showDialogTipUserGoToAppSettting() {

        // Kept in a field so onActivityResult can dismiss it once the user returns from settings
        // with the permission granted.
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
        // Opens this app's system details page for the user to grant the permission by hand;
        // request code 123 marks the return in onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Checks the same slot as onRequestPermissionsResult: camera for isCarmer 1, read
                // storage otherwise. Still denied shows the settings dialog again.
                int permissionState = ContextCompat.checkSelfPermission(ShopInfoEditActivity.this, permissions[isCarmer == 1 ? 0 : 1]);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();
                    } else {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
        }
        // Runs for every result, including 123, so CreateBmpFactory decides which request codes
        // belong to its camera or gallery intents; it reports the chosen image's path through
        // onFilish.
        mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
            @Override
            public void onFilish(String path) {
                if (!TextUtils.isEmpty(path)) {
                    // A non-empty path is handed to mHandler as message 546 instead of uploading
                    // straight from this callback.
                    Message message = new Message();
                    message.obj = path;
                    message.what = 546;
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * EditText监听器
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The Next rule shared by every listener: the four text fields and the place text must
            // be non-empty after trimming, the agreement checked and at least two photos present;
            // otherwise the button is disabled and grey.
            if (!TextUtils.isEmpty(editShopname.getText().toString().trim()) &&
                    !TextUtils.isEmpty(editLeader.getText().toString().trim())
                    && !TextUtils.isEmpty(tvPrivince.getText().toString().trim()) &&
                    !TextUtils.isEmpty(editStreet.getText().toString().trim())
                    && !TextUtils.isEmpty(editStreet.getText().toString().trim())
                    && !TextUtils.isEmpty(editTablePhone.getText().toString().trim()) && ckAgreement.isChecked()
                    && picPaths.size() >= 2) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
            } else {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
            }
        }
    }

    /**
     * Builds a three-column picker over options1Items, options2Items and options3Items; the
     * selection writes the place text and selectedPlaceId.
     */
    private void showPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(ShopInfoEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = "";
                // Each level is read only if that level has entries, so a place with no children
                // yields an empty string for the missing part.
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();

                }
                String city = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }
                String countyStr = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    countyStr = options3Items.get(options1).get(option2).get(options3).getName();
                }
                // When the top level and second level share a name the second is dropped: top "X",
                // second "X", third "Y" gives "X-Y"; otherwise "X-Z-Y".
                if (tx.equals(city)) {
                    tx = tx + "-" + countyStr;
                } else {
                    tx = tx + "-" + city + "-" + countyStr;
                }
                tvPrivince.setText(tx);
                // The id always comes from the third level; when the chosen branch has no third
                // level it becomes an empty string.
                selectedPlaceId = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3).getId() : "";

            }
        })

                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(14)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Parses a JSON array string into JsonBean objects one element at a time with Gson. On any
     * exception it sends MSG_LOAD_FAILED and returns the beans parsed before the failure.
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


    /**
     * Uploads one local image as a multipart form with an empty "fileType" part and a "file" part
     * named after the file. A new OkHttpClient is built for each call; its callbacks run off the
     * main thread, so every UI change goes through Runableutils.mainthread.
     */
    private void uploadImg(final File file) {
        showLoadingPage();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))//添加其他信息
                .build();

        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.dealer.example/prodvider/uploadImg"))
                .post(body)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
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
                // The error message is logged after the toast is queued on the main thread.
                Log.i("", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runableutils.mainthread(new Runnable() {

                    @Override
                    public void run() {
                        // The loading page is removed as soon as any response arrives, before the
                        // body is parsed.
                        removeLoadingPage();
                    }
                });
                // The body is read and parsed on the network thread; parseData is given FileBean
                // so data holds the server's file name.
                String s = response.body().string();
                final ResultBean resultBean = ResultBean.parseData(s, FileBean.class);
                if (resultBean != null) {
                    if (resultBean.code == 0) {
                        if (file != null) {
                            // The local file is deleted only after the server reports success; on
                            // failure it is kept.
                            file.delete();
                        }
                        final FileBean fileBean = (FileBean) resultBean.data;
                        // A success without data adds no photo, so the count and the Next state
                        // stay as they were.
                        if (fileBean == null) {
                            return;
                        }
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                UploadPictureBean upBean = new UploadPictureBean();
                                upBean.setImgUrl(fileBean.getFilename());
                                // Runs on the main thread because picPaths is also read by the
                                // grid adapter and the Next checks.
                                picPaths.add(upBean);
                                picAdapter.setData(picPaths);
                                // An upload is what can raise the count to two, so the full Next
                                // rule is checked again here.
                                if (!TextUtils.isEmpty(editShopname.getText().toString().trim()) &&
                                        !TextUtils.isEmpty(editLeader.getText().toString().trim())
                                        && !TextUtils.isEmpty(tvPrivince.getText().toString().trim()) &&
                                        !TextUtils.isEmpty(editStreet.getText().toString().trim())
                                        && !TextUtils.isEmpty(editStreet.getText().toString().trim()) &&
                                        !TextUtils.isEmpty(editTablePhone.getText().toString().trim()) && ckAgreement.isChecked()
                                        && picPaths.size() >= 2) {
                                    tvNext.setEnabled(true);
                                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                                } else {
                                    tvNext.setEnabled(false);
                                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                                }


                            }
                        });

                    } else {
                        // resultBean is final so this runnable can show the server's message on
                        // the main thread.
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.showToast(resultBean.msg);
                            }
                        });
                    }
                } else {
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast("上传失败，请重试");
                        }
                    });
                }

            }
        });
    }

}
