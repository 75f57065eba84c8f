/*
 * Edits an existing car listing: it loads the listing's details by carId, fills the form, lets the
 * user change colours, photos, video, prices and sale scope, then posts the edited fields back.
 * Photos and the video are uploaded one by one as soon as they are picked, and the server's
 * returned references are stored in outPaths, inPaths or the video fields. uploadCarInfo later
 * sends only those references, not the files. colorType, set before a pick, decides where an
 * upload result lands, and isCarmer records which picker the permission flow should resume.
 * EventBus delivers brand selections into the screen and announces a successful save.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.carsource.adapter.SaleScopeAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarInfoBean;
import com.privelix.weiyedai.fragment.carsource.bean.SaleScopeBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives sale-scope checkbox taps from SaleScopeAdapter through onCheckClick, which
 * enforces a single selection.
 */
public class ModifyCarActivity extends BaseActivity implements View.OnClickListener,SaleScopeAdapter.OnCheckboxSelectClick {

    @BindView(R.id.tv_selected_brand_vehicle)
    TextView tvSelectedBrand;
    @BindView(R.id.tv_selected_outcolor)
    TextView tvSelectOutcolor;
    @BindView(R.id.tv_selected_incolor)
    TextView tvSelectIncolor;
    @BindView(R.id.fragment_upload_car_layout_msrp_price)
    EditText editMsrpPrice;
    @BindView(R.id.fragment_upload_car_layout_sale_price)
    EditText editSalePrice;
    @BindView(R.id.fragment_upload_car_layout_details)
    EditText editDetails;
    @BindView(R.id.fragment_upload_car_layout_configuration)
    EditText editConfiguration;
    @BindView(R.id.fragment_upload_car_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.sale_scope_gv)
    MyGridView saleScopeGv;
    @BindView(R.id.fragment_upload_car_layout_upload)
    TextView tvUploadCar;
    @BindView(R.id.car_inpic_gridView)
    MyGridView inPicGv;
    @BindView(R.id.car_outpic_gridView)
    MyGridView outPicGv;
    @BindView(R.id.tv_outpic)
    TextView tvOutPic;
    @BindView(R.id.tv_inpic)
    TextView tvInPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    /**
     * Server-side references for the current video. An empty or null videoUrl means no video, and
     * uploadCarInfo then sends none of the three video fields.
     */
    private String videoUrl,videoTime;
    private String videoPic;

    private String carId;

    private AlertDialog dialog;

    private View parent;
    private String brandId;

    private PopupWindow popWindow;

    /**
     * Index order matters: index 0 (camera) and index 1 (read storage) are looked up by position
     * in onRequestPermissionsResult and after returning from settings. All three are requested
     * together under code 321.
     */
    private String[] permissions = new String[]{

            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PhotoAdapter outAdapter,inAdapter;
    /**
     * Exterior slots. The first five entries are fixed placeholders created in initView with local
     * path "1" and no image URL; deleting one clears its URL instead of removing it. Entries from
     * index 5 on are appended and can be removed.
     */
    private ArrayList<UploadPictureBean> outPaths = new ArrayList<>();
    private ArrayList<UploadPictureBean> inPaths = new ArrayList<>();
    private String brandName, modelName, vehicleName,vehicleId;
    /**
     * Maximum picture count handed to both PhotoAdapters, matching the limit of 9 shown in the
     * section labels.
     */
    private int mNums = 9;
    private CreateBmpFactory mCreateBmpFactory;
    private SaleScopeAdapter scopeAdapter;
    private List<SaleScopeBean> scopeList = new ArrayList<>();
    /**
     * A label's position plus one becomes its isremote code in initData, so this order defines
     * codes 1 to 4.
     */
    private String[] scopeStr = {"可售多地", "可售本省", "可售本市", "可售全国"};
    private boolean hasSelectScope;
    /**
     * Sale scope code sent to the server; 0 means no scope is selected, and the field is then left
     * out of the edit request.
     */
    private int isremote;
    private String outColorId,inColorId;
    /**
     * Upload target: 0 exterior, 1 interior, 2 video. It is read when an upload response arrives,
     * not when the upload starts, so a pick made in between redirects the earlier result.
     */
    private int colorType;
    /**
     * Exterior slot that the next uploaded image fills; a value equal to outPaths.size() means the
     * image is appended.
     */
    private int outPicSelectedPos=0;
    /**
     * Pending media action for the permission flow: 1 camera, 2 gallery, 3 video picker.
     */
    private int isCarmer = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_car_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean mBean) {
        // Only type 1 is handled here: a brand/model/vehicle selection. It is shown joined with
        // "/", while setData joins the loaded names with "-".
        if (mBean == null) return;
        if (mBean.getType() == 1) {
            brandId = mBean.getBrandId();
            brandName=mBean.getBrandName();
            modelName=mBean.getModelName();
            vehicleId = mBean.getVehicleId();
            vehicleName=mBean.getVehicleName();
            tvSelectedBrand.setText(brandName+"/"+ modelName+"/"+vehicleName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the isRegistered check prevents a second
        // registration. Unregistering only in onDestroy keeps events arriving while the screen is
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        // Pan mode moves the window instead of resizing it when the keyboard opens, so the form
        // layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tvTitle.setText("修改车辆详情");
        tvOutPic.setText(Html.fromHtml("上传外观 <font><small>" + "  （最多上传9张）" + "<small></font>"));
        tvInPic.setText(Html.fromHtml("上传内饰 <font><small>" + "  （最多上传9张）" + "<small></font>"));
        tvVideo.setText(Html.fromHtml("上传视频 <font><small>" + "  （最大上传50M）" + "<small></font>"));
        // A disabled view does not deliver clicks, so the brand cannot be changed on this screen
        // even though initListener attaches a click listener to it.
        tvSelectedBrand.setEnabled(false);

        mCreateBmpFactory = new CreateBmpFactory(this);

        // Five empty exterior slots are created up front; setData later fills indices 0–4 in place
        // and appends any further images.
        for (int i = 0; i < 5; i++) {
            UploadPictureBean path=new UploadPictureBean();
            path.setLocalPath("1");
            outPaths.add(path);
        }
        // Each adapter is built on the activity's own list instance, so later edits to outPaths or
        // inPaths followed by notifyDataSetChanged refresh the grid.
        outAdapter = new PhotoAdapter(outPaths, mNums, 1, this);
        outPicGv.setAdapter(outAdapter);

        inAdapter = new PhotoAdapter(inPaths, mNums, 2, this);
        inPicGv.setAdapter(inAdapter);


        //销售范围
        scopeAdapter = new SaleScopeAdapter(this, scopeList);
        saleScopeGv.setAdapter(scopeAdapter);
        scopeAdapter.setOnCheckboxSelectClick(this);

        //外观
        outAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int pos) {
                // A position equal to the list size, one past the last entry, is treated as the
                // add cell. Example: with 5 slots, tapping position 5 sets outPicSelectedPos to 5
                // and the upload appends. Tapping an empty placeholder at 2 refills slot 2, and
                // tapping a filled slot does nothing.
                if (pos == outPaths.size()) {
                    outPicSelectedPos=pos;
                    colorType = 0;
                    getPopupWindow();
                } else {
                    if(outPaths.get(pos).getImgUrl()==null){
                        outPicSelectedPos=pos;
                        colorType = 0;
                        getPopupWindow();
                    }
                }
            }

            @Override
            public void onImageDeleteClicke(int pos) {
                // The five fixed slots are kept and only cleared. Example: with 7 entries,
                // deleting position 6 leaves 6 entries, while deleting position 3 leaves 7 entries
                // with slot 3 empty.
                if(pos<5){
                    outPaths.get(pos).setImgUrl(null);
                }else {
                    outPaths.remove(pos);
                }
                outAdapter.notifyDataSetChanged();
            }
        });

        //内饰
        inAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int pos) {
                // Interior images can only be appended; tapping an existing image opens nothing.
                // outPicSelectedPos is not touched here because only exterior results use it.
                if (pos == inPaths.size()) {
                    colorType = 1;
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int pos) {
                inPaths.remove(pos);
                inAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

        // The same carId identifies the listing both for loading details and for the edit request.
        carId = getIntent().getStringExtra("carId");

        // Codes are assigned 1 to 4 in scopeStr order. The list must be filled before
        // getProductDetail so that setData can mark the loaded scope.
        for (int i = 0; i < scopeStr.length; i++) {
            SaleScopeBean mBean = new SaleScopeBean();
            mBean.setIsremote(i+1);
            mBean.setName(scopeStr[i]);
            scopeList.add(mBean);
        }
        scopeAdapter.notifyDataSetChanged();

        getProductDetail();

    }

    @Override
    protected void initListener() {
        tvSelectedBrand.setOnClickListener(this);
        tvSelectOutcolor.setOnClickListener(this);
        tvSelectIncolor.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        tvUploadCar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Only the sale price is watched. Colour and scope changes call checkRequiredCondition
        // from their own handlers.
        editSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRequiredCondition();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 检查必填项
     */
    private void checkRequiredCondition() {
        // The submit button is enabled only when both colour labels, the sale price and a sale
        // scope are all present; otherwise it is disabled and greyed.
        if (!TextUtils.isEmpty(tvSelectOutcolor.getText().toString().trim())
                && !TextUtils.isEmpty(tvSelectIncolor.getText().toString().trim())
                && !TextUtils.isEmpty(editSalePrice.getText().toString().trim())
                && hasSelectScope) {

            tvUploadCar.setEnabled(true);
            tvUploadCar.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        } else {
            tvUploadCar.setEnabled(false);
            tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        }
    }

    /**
     * 获取车辆详细信息
     */
    private void getProductDetail() {
        // Posts the listing id and parses the reply as CarInfoBean. A zero code with non-null data
        // fills the form; any other code shows the server message.
        showLoadingPage();
        String url = "https://api.carsource.example/app/shop/findProductInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("id", carId);

        HttpFacory.create().doPost(this, url, map, CarInfoBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean data) {
                        removeLoadingPage();
                        if (data.code == 0) {
                            CarInfoBean mBean = (CarInfoBean) data.data;
                            if (mBean != null) {
                                setData(mBean);
                            }
                        } else {
                            AppUtils.showToast(data.msg);
                        }
                    }

                    @Override
                    public void error(int code, String d) {
                        removeLoadingPage();
                        AppUtils.showToast(d);
                    }
                });
    }

    private void setData(CarInfoBean mBean) {

        //处理外观
        if (mBean.getDetailsImg() != null && mBean.getDetailsImg().size() > 0) {
            for (int i=0;i<mBean.getDetailsImg().size();i++){
                // Empty entries and the literal text "null" are skipped, but indices are not
                // shifted. Example: ["a","null","b"] gives slot 0 = a, slot 1 left empty, slot 2 =
                // b.
                if (!TextUtils.isEmpty(mBean.getDetailsImg().get(i)) && !mBean.getDetailsImg().get(i).equals("null")) {
                    // Indices 0–4 overwrite the placeholders in place, and higher indices are
                    // appended in order of appearance.
                    if(i<5){
                        outPaths.get(i).setImgUrl(mBean.getDetailsImg().get(i));
                    }else {
                        UploadPictureBean path =new UploadPictureBean();
                        path.setImgUrl(mBean.getDetailsImg().get(i));
                        outPaths.add(path);
                    }
                }
            }
            outAdapter.notifyDataSetChanged();
        }

        //处理内饰
        if (mBean.getInDetailsImg() != null && mBean.getInDetailsImg().size() > 0) {
            // Interior entries are added exactly as received, with no filtering of empty values.
            for (int i=0;i<mBean.getInDetailsImg().size();i++){
                UploadPictureBean  path =new UploadPictureBean();
                path.setImgUrl(mBean.getInDetailsImg().get(i));
                inPaths.add(path);
            }
            inAdapter.notifyDataSetChanged();
        }


        //处理上传视频
        if (!TextUtils.isEmpty(mBean.getVideo())) {
            // The stored videoTime comes from getVideoSeconds, while the label shows getVideoTime.
            // The value sent on save and the value shown are read from different fields.
            videoUrl=mBean.getVideo();
            videoPic=mBean.getVideoPic();
            videoTime=mBean.getVideoSeconds();
            // Turning off the add button and showing delete, play and duration mirrors the state
            // set after a fresh video upload; the iv_delete click reverses it.
            addVideoIv.setEnabled(false);
            deleteIv.setVisibility(View.VISIBLE);
            ivVideoPlay.setVisibility(View.VISIBLE);
            tvVideoTime.setVisibility(View.VISIBLE);
            tvVideoTime.setText(mBean.getVideoTime());
            Glide.with(getApplicationContext()).
                    load(mBean.getVideoPic())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.car))
                    .into(addVideoIv);
        }

        //处理车源基本信息
        if (mBean.getProduct() != null) {
            // Builds "brand-model-vehicle" from whichever parts are present. brandId and vehicleId
            // are kept because the colour pickers and the edit request need them.
            String path = null;
            if (mBean.getProduct().getParameters() != null) {
                if (mBean.getProduct().getParameters().getBrand() != null) {
                    brandId=mBean.getProduct().getParameters().getBrand().getId();
                    path=mBean.getProduct().getParameters().getBrand().getName();
                }
                if (mBean.getProduct().getParameters().getModel() != null) {
                    path=path +"-"+mBean.getProduct().getParameters().getModel().getName();
                }
                if (mBean.getProduct().getParameters().getVehicle() != null) {
                    vehicleId=mBean.getProduct().getParameters().getVehicle().getId();
                    path=path +"-"+mBean.getProduct().getParameters().getVehicle().getName();
                }
                tvSelectedBrand.setText(path);

                outColorId = mBean.getProduct().getParameters().getOutcolorId();
                tvSelectOutcolor.setText(mBean.getProduct().getParameters().getOutcolorName());
                inColorId = mBean.getProduct().getParameters().getIncolorId();
                tvSelectIncolor.setText(mBean.getProduct().getParameters().getIncolorName());
            }

            editSalePrice.setText(mBean.getProduct().getPrice());//销售价格
            editMsrpPrice.setText(mBean.getProduct().getMsrp());//厂商指导价格
            editConfiguration.setText(mBean.getProduct().getConfiguration());//详细配置
            editDetails.setText(mBean.getProduct().getDetails());//车辆详情

            // Marks the scope whose code equals the loaded isremote. If none matches,
            // hasSelectScope stays false and the submit button stays disabled.
            isremote = mBean.getProduct().getIsremote();
            for (int i = 0; i < scopeList.size(); i++) {
                if (isremote == scopeList.get(i).getIsremote()) {
                    hasSelectScope = true;
                    scopeList.get(i).setSelected(true);
                }
            }

            scopeAdapter.notifyDataSetChanged();

        }

        // Setting the sale price already triggered the watcher, but the scope had not been marked
        // yet at that point. This final check is the one that can enable the button.
        checkRequiredCondition();

    }

    @Override
    public void onClick(View view) {
        // Handles both the screen's own views and the three popup options, because
        // initPopuptWindow registers this activity as their click listener.
        switch (view.getId()) {
            case R.id.tv_selected_outcolor:
                // Colour choices depend on the brand, so a missing brandId blocks the picker.
                // Results come back as request codes 102 and 103.
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(this, SelectColorActivity.class)
                        .putExtra("brandId", brandId)
                        .putExtra("outColorId", outColorId)
                        .putExtra("type", 1), 102);
                break;

            case R.id.tv_selected_incolor:

                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(this, SelectColorActivity.class)
                        .putExtra("brandId", brandId)
                        .putExtra("inColorId", inColorId)
                        .putExtra("type", 2), 103);

                break;
            case R.id.tv_pup_camera:
                // The popup is closed first and isCarmer is recorded, so the permission result
                // knows to resume the camera. Only CAMERA is checked here, but the request asks
                // for all three permissions.
                closePopupWindow();
                isCarmer = 1;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.tv_pup_phone_select:
                // Same flow as the camera option, but gallery access only needs the read-storage
                // permission at index 1.
                closePopupWindow();
                isCarmer = 2;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;

            case R.id.tv_selected_brand_vehicle:
                startActivityForResult(new Intent(this, BrandSlideModelActivity.class).putExtra("type", 2), 101);
                break;
            case R.id.fragment_upload_car_layout_upload:
                if(!AppUtils.isClickable(2))return;
                uploadCarInfo();
                break;
            case R.id.fragment_upload_car_layout_add_video:
                // colorType is set to 2 only when permission is already granted; otherwise
                // onRequestPermissionsResult sets it before opening the picker.
                isCarmer = 3;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    colorType = 2;
                    Intent intent;
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.iv_delete:
                // Clearing the references makes uploadCarInfo omit the video fields, which is how
                // a video is removed from the listing.
                videoUrl="";
                videoPic="";
                videoTime="";
                addVideoIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.GONE);
                addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
                break;

            case R.id.layout_app_title_page_back_iv:
                finish();

                break;

        }
    }


    /**
     * 上传车辆信息
     */
    private void uploadCarInfo() {
        // Image URL lists are sent as one comma-separated string: List.toString gives "[a, b]",
        // and stripping the brackets leaves "a, b", with a space after each comma.
        showLoadingPage();
        String url = "https://api.carsource.example/app/shop/editProduct";
        Map<String, Object> map = new HashMap<>();
        map.put("id", carId);
        map.put("vehicleId", vehicleId);
        map.put("outColorId", outColorId);
        map.put("inColorId", inColorId);
        if (outPaths != null && outPaths.size() > 0) {
            List<String> list = new ArrayList<>();
            if (outPaths != null && outPaths.size() > 0) {
                for (UploadPictureBean path : outPaths) {
                    // Only entries with a URL are collected, so empty placeholder slots are
                    // dropped from the files value.
                    if (!TextUtils.isEmpty(path.getImgUrl())) {
                        list.add(path.getImgUrl());
                    }
                }
            }
            if (list != null && list.size() > 0) {
                String pic = list.toString().replace("[", "").replace("]", "");
                map.put("files", pic);
            }
        }

        if(inPaths!=null && inPaths.size()>0){
            List<String> list = new ArrayList<>();
            if (inPaths != null && inPaths.size() > 0) {
                for (UploadPictureBean path : inPaths) {
                    list.add(path.getImgUrl());
                }
            }
            String pic = list.toString().replace("[", "").replace("]", "");
            map.put("inFiles",pic);
        }

        // Optional fields are added only when non-empty, and isremote only when non-zero, so blank
        // inputs are not sent at all.
        if (!TextUtils.isEmpty(videoUrl)) {
            map.put("videoUrl", videoUrl);
            map.put("videoTime", videoTime);
            map.put("videoPic", videoPic);
        }
        if (!TextUtils.isEmpty(editSalePrice.getText().toString().trim())) {
            map.put("price", editSalePrice.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editMsrpPrice.getText().toString().trim())) {
            map.put("msrp", editMsrpPrice.getText().toString().trim());
        }
        if (isremote != 0) {
            map.put("isremote", isremote);
        }
        if (!TextUtils.isEmpty(editDetails.getText().toString().trim())) {
            map.put("details", editDetails.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editConfiguration.getText().toString().trim())) {
            map.put("configuration", editConfiguration.getText().toString().trim());
        }

        // On code 0, a type-2 EventBusMsgBean is posted for other subscribers and the screen
        // closes; otherwise the server message is shown and the form stays open.
        HttpFacory.create().doPost(this, url, map, EventBusMsgBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean data) {
                        removeLoadingPage();
                        if (data.code == 0) {
                            AppUtils.showToast("已重新上传车辆");
                            EventBus.getDefault().post(new EventBusMsgBean(2));
                            finish();
                        } else {
                            AppUtils.showToast(data.msg);
                        }
                    }

                    @Override
                    public void error(int code, String d) {
                        removeLoadingPage();
                        AppUtils.showToast(d);
                    }
                });

    }

    /**
     * Resets the form to its initial state, including rebuilding the five placeholder exterior
     * slots so slot-based logic still holds.
     */
    private void clearValue() {
        brandId = "";
        brandName="";
        modelName="";
        vehicleId = "";
        vehicleName="";
        tvSelectedBrand.setText("");
        outColorId = "";
        tvSelectOutcolor.setText("");
        inColorId = "";
        tvSelectIncolor.setText("");

        outPaths.clear();
        for (int i = 0; i < 5; i++) {
            UploadPictureBean path = new UploadPictureBean();
            path.setLocalPath("1");
            outPaths.add(path);
        }
        outAdapter.notifyDataSetChanged();
        inPaths.clear();
        inAdapter.notifyDataSetChanged();

        videoUrl="";
        videoTime="";
        videoPic="";
        addVideoIv.setEnabled(true);
        deleteIv.setVisibility(View.GONE);
        ivVideoPlay.setVisibility(View.GONE);
        tvVideoTime.setVisibility(View.GONE);
        addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);

        editSalePrice.setText("");
        editMsrpPrice.setText("");

        if (scopeList != null && scopeList.size() > 0) {
            for (int i = 0; i < scopeList.size(); i++) {
                scopeList.get(i).setSelected(false);
            }
            isremote = 0;
            scopeAdapter.notifyDataSetChanged();
        }

        editDetails.setText("");
        editConfiguration.setText("");

        tvUploadCar.setEnabled(false);
        tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);

    }

    /**
     * 获取popWindow
     */
    private void getPopupWindow() {
        // Acts as a toggle: if a popup reference exists, that call only closes it, and the next
        // call creates a fresh one.
        if (popWindow != null) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 创建popWindow
     */
    protected void initPopuptWindow() {
        // 获取弹窗布局my_phone_pup.xml的视图
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // A new popup view is inflated on each open because closePopupWindow drops the previous
        // PopupWindow.
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null,
                false);

        // 创建PopupWindow实例，宽度铺满，高度自适应
        popWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Shown at the bottom of the content root. The window alpha is lowered to 0.7 to dim the
        // screen behind it, and closePopupWindow restores it to 1.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        parent.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches the content root behind the popup closes it and is
                // consumed.
                closePopupWindow();
                return true;
            }

        });


        TextView carmer, phoneselect, canCle;

        carmer = popupWindow_view.findViewById(R.id.tv_pup_camera);
        phoneselect = popupWindow_view.findViewById(R.id.tv_pup_phone_select);
        canCle = popupWindow_view.findViewById(R.id.tv_pup_cancel);

        // The three options are dispatched by view id in onClick.
        carmer.setOnClickListener(this);
        canCle.setOnClickListener(this);
        phoneselect.setOnClickListener(this);

    }

    /**
     * 关闭popWindow
     */
    private void closePopupWindow() {
        // Nulling the field after dismissing lets the next getPopupWindow build a new popup, and
        // restoring the alpha removes the dimming.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }

    private void openCamera() {
        //先判断是否有相机权限
        //兼容6.0系统动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this,
                    permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // The camera permission is rechecked; a refusal in this dialog closes the whole
                // screen.
                showDialogTipUserRequestPermission();
            } else {

                mCreateBmpFactory.OpenCamera();
            }

        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    //提示用户该请求权限的弹出框
    private void showDialogTipUserRequestPermission() {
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
                        //取消直接关闭界面，不去请求相关权限
                        finish();
                    }
                }).setCancelable(false).show();
    }

    //开始请求权限
    private void startRequestPermission() {
        // Uses the same request code 321 as onClick, so every route ends in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    //监听权限请求结果，这个方法在用户做出授权或拒绝操作后会被调用
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the result the chosen action needs is checked: the camera for the camera,
            // storage for gallery and video. If the user asked not to be asked again, the settings
            // dialog is shown; any other denial closes the screen.
            int index = isCarmer == 1 ? 0 : 1;
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {  //说明该权限已经被用户禁止
                if (!shouldShowRequestPermissionRationale(permissions[index])) {
                    //引导用户到应用权限设置中去进行设置
                    showDialogTipUserGoToAppSettting();
                } else {
                    finish();
                }
            } else {
                // On grant, the action recorded in isCarmer is resumed. The video case also sets
                // colorType to 2, since onClick skipped that when permission was missing.
                if (isCarmer == 1) {
                    mCreateBmpFactory.OpenCamera();
                } else if (isCarmer == 2) {
                    mCreateBmpFactory.OpenGallery();
                } else if (isCarmer == 3) {
                    colorType = 2;
                    Intent intent;
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                }

            }

        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in a field so that returning from the settings screen with the permission granted
        // can dismiss it.
        dialog = new AlertDialog.Builder(this)
                .setTitle("相机权限不可用")
                .setMessage("请在-应用设置-权限-中打开相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    //跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Returns with request code 123, which onActivityResult handles even when the result
        // intent is null.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //camera
        if (requestCode == 321 || requestCode == 320) {
            // Request codes 321 and 320 are handed to CreateBmpFactory, which reports a file path.
            // The path travels as message 546 to mHandler, which starts the upload.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(final String bmpPth) {
                    if (!TextUtils.isEmpty(bmpPth)) {
                        Message msg = new Message();
                        msg.obj = bmpPth;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }

        // This check runs after the camera handling, so codes 321 and 320 have already been passed
        // on. Every other code except the settings return needs result data.
        if (data == null && requestCode != 123) {
            return;
        }
        //从应用设置界面返回
        if (requestCode == 123) {

            //兼容6.0系统动态获取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Rechecks the permission that the pending action needs, using the same index rule
                // as onRequestPermissionsResult. If it is still denied, the settings dialog is
                // shown again.
                if (ContextCompat.checkSelfPermission(this,
                        permissions[isCarmer == 1 ? 0 : 1]) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有相机权限就显示dialog去开启
                    showDialogTipUserGoToAppSettting();

                } else {
                    //相机权限已开启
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

            // The settings return is also handed to CreateBmpFactory with code 123, and any path
            // it reports goes through the same upload message.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(final String bmpPth) {
                    if (!TextUtils.isEmpty(bmpPth)) {
                        Message msg = new Message();
                        msg.obj = bmpPth;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });

        }


        //选择车外颜色
        else if (requestCode == 102) {
            // The picker returns the colour id and its display name in "smallColorName"; the
            // required-field check is rerun because the colours are mandatory.
            outColorId = data.getStringExtra("outColorId");
            String colorName = data.getStringExtra("smallColorName");
            tvSelectOutcolor.setText(colorName);
            checkRequiredCondition();
        }
        //选择车内颜色
        else if (requestCode == 103) {
            inColorId = data.getStringExtra("inColorId");
            String colorName = data.getStringExtra("smallColorName");
            tvSelectIncolor.setText(colorName);
            checkRequiredCondition();
        }

        //视频回调
        else if (requestCode == 104) {
            // Errors while resolving or reading the picked video are caught here; the user is
            // told, and the upload is then skipped.
            try {
                // The picked video is resolved to a file path and uploaded with colorType already
                // set to 2. Any exception shows a retry message, and an OutOfMemoryError is caught
                // and ignored.
                Uri uri = data.getData();
                if (uri != null) {
                    String path = getPath(uri);
                    File file = new File(path);
                    if (file != null) {
                        uploadImg(file);
                    }
                }
            } catch (Exception e) {

                ToastUtils.show("视频读取失败，请重新选择");
            } catch (OutOfMemoryError e) {

            }
        }
    }

    private String getPath(Uri uri) {
        // Images.Media.DATA is the shared MediaColumns data column, so the same lookup is used
        // here for a video URI. The path is read from the first row of the query.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                String bmpPath = (String) msg.obj;
                uploadImg(new File(bmpPath));
            }
        }
    };

    /**
     * 上传图片或视频
     *
     * @param file 待上传的文件
     */
    private void uploadImg(final File file) {
        showLoadingPage();
        String url = "";
        MultipartBody mMultipartBody;
        if (colorType == 2) {
            url = "https://api.carsource.example/shop/uploadVideo";
            mMultipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file))
                    .build();
        } else {
            url = "https://api.carsource.example/prodvider/uploadImg";
            mMultipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
        }

        Request mRequest = new Request.Builder()
                .url(HttpFacory.serverUrl(url))
                .post(mMultipartBody)
                .build();

        // enqueue runs the call in the background and calls back off the main thread, so every UI
        // change below is posted through Runableutils.mainthread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                // The body is read on the callback thread. A reply whose code is not 0 is dropped
                // silently once the loading page has been removed.
                String json = response.body().string();
                ResultBean mDataBean = ResultBean.parseData(json, FileBean.class);
                if (mDataBean != null && mDataBean.code == 0) {
                    // After the server accepts the upload, the local image file is deleted. A
                    // picked video is the user's own file and is kept.
                    if (file != null && colorType != 2) {
                        file.delete();
                    }
                    final FileBean mBean = (FileBean) mDataBean.data;
                    // A successful reply without data ends here, after the loading page has
                    // already been removed.
                    if (mBean == null) return;

                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            if (colorType == 0) {
                                // A slot index inside the list is replaced; otherwise the image is
                                // appended. Example: with 5 slots and outPicSelectedPos 5, 5 > 5
                                // is false, so a sixth entry is added.
                                if(outPaths.size()>outPicSelectedPos){
                                    outPaths.get(outPicSelectedPos).setImgUrl(mBean.getFilename());
                                }else {
                                    UploadPictureBean path = new UploadPictureBean();
                                    path.setImgUrl(mBean.getFilename());
                                    outPaths.add(path);
                                }
                                outAdapter.setData(outPaths);
                                outAdapter.notifyDataSetChanged();

                            } else if (colorType == 1) {
                                UploadPictureBean path = new UploadPictureBean();
                                path.setImgUrl(mBean.getFilename());
                                inPaths.add(path);
                                inAdapter.setData(inPaths);
                                inAdapter.notifyDataSetChanged();
                            } else if (colorType == 2) {
                                // The video URL, thumbnail and duration come from the upload
                                // reply, and the label shows getVideosTime. The thumbnail is
                                // loaded into the add button, which is then disabled until the
                                // video is deleted.
                                videoUrl=mBean.getVideoUrl();
                                videoPic=mBean.getVideoPic();
                                videoTime=mBean.getVideoTime();
                                addVideoIv.setEnabled(false);
                                deleteIv.setVisibility(View.VISIBLE);
                                ivVideoPlay.setVisibility(View.VISIBLE);
                                tvVideoTime.setVisibility(View.VISIBLE);
                                tvVideoTime.setText(mBean.getVideosTime());
                                Glide.with(getApplicationContext()).
                                        load(mBean.getVideoPic())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.car))
                                        .into(addVideoIv);
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onCheckClick(int pos) {
        // Single selection: tapping the selected scope clears it and sets isremote to 0. Tapping
        // another scope, for example position 2, sets isremote to 3 and unselects the rest.
        if (scopeList.get(pos).isSelected()) {
            isremote = 0;
            hasSelectScope = false;
            scopeList.get(pos).setSelected(false);
        } else {
            isremote = scopeList.get(pos).getIsremote();
            hasSelectScope = true;
            for (int i = 0; i < scopeList.size(); i++) {
                if (i == pos) {
                    scopeList.get(i).setSelected(true);
                } else {
                    scopeList.get(i).setSelected(false);
                }
            }
        }

        // The check runs before the grid refresh, so the submit button reflects the new scope
        // state immediately.
        checkRequiredCondition();
        scopeAdapter.notifyDataSetChanged();

    }
}
