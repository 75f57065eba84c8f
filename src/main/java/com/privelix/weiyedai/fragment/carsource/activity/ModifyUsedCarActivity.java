/*
 * Lets the user edit an existing used-car listing and send it back to the server. initData reads
 * carId from the intent and calls getProductDetail; setData then fills the form, the picture
 * slots, the video tile and the rich-text inspection report, and getPlaceList with dealData turns
 * the saved place id into a city label. Edits arrive from the brand and color screens, the city
 * and date pickers, and a camera/gallery popup. The popup leads through the permission checks to
 * onActivityResult, the handler and uploadImg, which reads colorType, isCarmer and
 * outPicSelectedPos, all set before the action started. Text watchers re-run
 * checkRequiredCondition, and uploadCarInfo posts the form, broadcasts EventBusMsgBean(2) and
 * finishes.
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarInfoBean;
import com.privelix.weiyedai.fragment.login.bean.PlaceBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.MileageValueFilter;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Every bound control, and each of the popup's three options, reports to the single onClick switch
 * below, which branches on the view id.
 */
public class ModifyUsedCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.tv_selected_brand_vehicle)
    TextView tvSelectedBrand;
    @BindView(R.id.tv_selected_outcolor)
    TextView tvSelectOutcolor;
    @BindView(R.id.tv_selected_incolor)
    TextView tvSelectIncolor;
    @BindView(R.id.car_outpic_gridView)
    MyGridView outPicGv;
    @BindView(R.id.car_inpic_gridView)
    MyGridView inPicGv;
    @BindView(R.id.fragment_upload_car_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.fragment_upload_used_car_layout_sale_price)
    EditText editSalePrice;
    @BindView(R.id.tv_selected_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.fragment_upload_used_car_layout_mileage)
    EditText editMileage;
    @BindView(R.id.tv_selected_sale_city)
    TextView tvSaleCity;
    @BindView(R.id.tv_selected_pruduct_date)
    TextView tvProductDate;
    @BindView(R.id.fragment_upload_used_car_layout_inspection_newreport)
    RichTextEditor editInspectionReport;
    @BindView(R.id.fragment_upload_used_car_layout_remark)
    EditText editRemark;
    @BindView(R.id.fragment_upload_used_car_layout_report_pic)
    ImageView ivReportUpload;
    @BindView(R.id.fragment_upload_used_car_layout_leader_phonenumber)
    EditText editPhoneNumber;
    @BindView(R.id.fragment_upload_used_car_layout_upload)
    TextView tvUploadCar;
    @BindView(R.id.tv_inpic)
    TextView tvInPic;
    @BindView(R.id.tv_outpic)
    TextView tvOutPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    /**
     * Root view of the activity's content, captured when the popup opens; its touch listener is
     * what closes the popup on an outside tap.
     */
    private View parent;
    /**
     * Non-null only while the popup is open: getPopupWindow checks it to decide between opening
     * and closing, and closePopupWindow resets it to null.
     */
    private PopupWindow popWindow;

    /**
     * brandId and vehicleId come from setData or from a type-1 event; outColorId and inColorId
     * come from setData or from the color screen's results (codes 102 and 103). All four are sent
     * by uploadCarInfo.
     */
    private String vehicleId, vehicleName, modelName, brandId, brandName, outColorId, inColorId;

    /**
     * isCarmer records which action asked for a permission (1 camera, 2 gallery, 3 video).
     * onRequestPermissionsResult and the return from the settings screen read it to pick the grant
     * to inspect and the action to resume. colorType is read when an upload answer arrives, so it
     * must still hold the value set for that upload.
     */
    private int colorType, isCarmer; //0上传外观，1上传内饰，2上传视频,3编辑器图片
    /**
     * selectedPlaceId is sent as placeId. selectedPlace is only the "province-city" label built
     * from it by dealData.
     */
    private String selectedPlace, selectedPlaceId;
    /**
     * Provinces for the first picker column. options2Items holds one city list per province, at
     * the same index, so options2Items.get(i) belongs to options1Items.get(i).
     */
    private List<PlaceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<PlaceBean>> options2Items = new ArrayList<>();
    private CreateBmpFactory mCreateBmpFactory;
    /**
     * Order matters: index 0 (CAMERA) and index 1 (READ_EXTERNAL_STORAGE) are the positions
     * onRequestPermissionsResult and onActivityResult read, because grant results come back in
     * request order.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * videoUrl, videoPic and videoTime are sent only when videoUrl is non-empty. videosTime is the
     * duration text shown on the tile after a fresh upload.
     */
    private String videoUrl, videoPic, videoTime, videosTime;
    /**
     * The first five entries are fixed placeholder slots with local path "1". Deleting one clears
     * its URL instead of removing it, so the list never shrinks below five; extra pictures are
     * appended after them.
     */
    private ArrayList<UploadPictureBean> outPaths = new ArrayList<>();
    private ArrayList<UploadPictureBean> inPaths = new ArrayList<>();
    private PhotoAdapter outAdapter;
    private int mNums = 20;
    /**
     * Index of the tapped picture tile. uploadImg writes the new URL into that slot, or appends
     * when the index equals the list size.
     */
    private int outPicSelectedPos = 0;
    private List<String> reporyImgList = new ArrayList<>();
    private List<String> reporyLocalImgList = new ArrayList<>();
    /**
     * Holds the go-to-settings dialog so it can be dismissed when the user returns from settings
     * with the permission granted.
     */
    private AlertDialog dialog;
    /**
     * Id of the listing being edited. getProductDetail sends it to load the listing, and
     * uploadCarInfo sends it as "id" to update the same record.
     */
    private String carId;

    /**
     * Runs on the main thread because it touches views. Type 1 carries a brand/model/vehicle
     * choice and rewrites the brand label as "brand/model/vehicle". Type 4 carries a permission
     * type: 1 opens the camera, 2 the gallery, and 3 the video picker with colorType set to 2 so
     * the upload is routed as a video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msg) {
        if (msg == null) {
            return;
        }
        if (msg.getType() == 1) {
            brandId = msg.getBrandId();
            brandName = msg.getBrandName();
            modelName = msg.getModelName();
            vehicleId = msg.getVehicleId();
            vehicleName = msg.getVehicleName();
            tvSelectedBrand.setText(brandName + "/" + modelName + "/" + vehicleName);
        }

        if (msg.getType() == 4) {

            if (msg.getPermissionType() == 1) {
                mCreateBmpFactory.OpenCamera();
            } else if (msg.getPermissionType() == 2) {
                mCreateBmpFactory.OpenGallery();
            } else if (msg.getPermissionType() == 3) {   //获取视频
                colorType = 2;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*"); // 查看类型
                startActivityForResult(intent, 104);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times in one lifetime, so registering is guarded to avoid a
        // duplicate-registration error; onDestroy does the single unregister.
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
    protected int getLayoutId() {
        return R.layout.activity_modify_used_car_layout;
    }

    @Override
    protected void initView() {
        // The adjust-pan mode keeps the focused field visible above the keyboard by panning the
        // window instead of resizing the form.
        tvTitle.setText("修改车辆详情");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvOutPic.setText(Html.fromHtml("上传外观 <font><small>  （最少上传9张）<small></font>"));
        tvVideo.setText(Html.fromHtml("上传视频 <font><small>  （最大上传50M）<small></font>"));
        tvSelectedBrand.setEnabled(false);
        mCreateBmpFactory = new CreateBmpFactory(this);

        // Seeds the five placeholder slots before the adapter is built, so the grid starts with
        // five empty tiles and setData can fill slots 0 to 4 by index.
        for (int i = 0; i < 5; i++) {
            UploadPictureBean mUploadPictureBean = new UploadPictureBean();
            mUploadPictureBean.setLocalPath(1 + "");
            outPaths.add(mUploadPictureBean);
        }

        outAdapter = new PhotoAdapter(outPaths, mNums, 1, this);
        outPicGv.setAdapter(outAdapter);

        outAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int pos) {
                // A position equal to the list size is past the last entry: the upload will be
                // appended. Any other position opens the popup only if that slot has no URL yet,
                // so tapping a filled picture does nothing.
                if (pos == outPaths.size()) {
                    outPicSelectedPos = pos;
                    colorType = 0;
                    getPopupWindow();
                } else {
                    if (outPaths.get(pos).getImgUrl() == null) {
                        outPicSelectedPos = pos;
                        colorType = 0;
                        getPopupWindow();
                    }
                }
            }

            @Override
            public void onImageDeleteClicke(int pos) {
                // Slots 0 to 4 keep their place and only lose the URL. A later picture is removed,
                // which shifts the pictures after it down by one. The button state is then
                // rechecked because the picture count may have dropped below nine.
                if (pos < 5) {
                    outPaths.get(pos).setImgUrl(null);
                } else {
                    outPaths.remove(pos);
                }
                outAdapter.notifyDataSetChanged();
                checkRequiredCondition();
            }
        });
    }

    @Override
    protected void initData() {
        carId = getIntent().getStringExtra("carId");
        getProductDetail();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSelectedBrand.setOnClickListener(this);
        tvSelectOutcolor.setOnClickListener(this);
        tvSelectIncolor.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        ivReportUpload.setOnClickListener(this);
        tvUploadCar.setOnClickListener(this);
        tvSaleCity.setOnClickListener(this);
        tvRegisterDate.setOnClickListener(this);
        tvProductDate.setOnClickListener(this);

        // One watcher per required field, so any edit re-evaluates the upload button. Only mileage
        // uses type 1, which adds the upper-limit check.
        tvSelectedBrand.addTextChangedListener(new MyTextChangedListener(0));
        tvSelectOutcolor.addTextChangedListener(new MyTextChangedListener(0));
        tvSelectIncolor.addTextChangedListener(new MyTextChangedListener(0));
        editSalePrice.addTextChangedListener(new MyTextChangedListener(0));
        tvSaleCity.addTextChangedListener(new MyTextChangedListener(0));
        tvRegisterDate.addTextChangedListener(new MyTextChangedListener(0));
        editMileage.addTextChangedListener(new MyTextChangedListener(1));
        tvProductDate.addTextChangedListener(new MyTextChangedListener(0));
        editPhoneNumber.addTextChangedListener(new MyTextChangedListener(0));
        editMileage.setFilters(new InputFilter[]{new MileageValueFilter()});
    }

    private class MyTextChangedListener implements TextWatcher {
        private int type;

        public MyTextChangedListener(int type) {  //0  不限制最大值，1限制最大值
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // For mileage only: a value above 100 (for example 100.5) is cleared with a warning
            // toast, while 100 itself is kept. Clearing fires this watcher again with empty text,
            // which skips the limit check and just rechecks the button.
            if (type == 1 && !TextUtils.isEmpty(editMileage.getText().toString().trim())
                    && Float.parseFloat(editMileage.getText().toString().trim()) > 100) {
                editMileage.setText("");
                ToastUtils.show("最大公里数不能大于100万公里");
            }
            checkRequiredCondition();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * The upload button is enabled only when all nine fields are non-empty and outPaths holds at
     * least 9 pictures with a URL. Empty fixed slots do not count.
     */
    private void checkRequiredCondition() {
        // Counts only entries that have a URL. For example, three filled placeholder slots plus
        // six appended pictures give nine and can enable the button, but five filled slots alone
        // cannot.
        int picCount = 0;
        for (UploadPictureBean mPictureBean : outPaths) {
            if (!TextUtils.isEmpty(mPictureBean.getImgUrl())) {
                picCount++;
            }
        }
        if (!TextUtils.isEmpty(tvSelectedBrand.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvSelectOutcolor.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvSelectIncolor.getText().toString().trim()) &&
                !TextUtils.isEmpty(editSalePrice.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvRegisterDate.getText().toString().trim()) &&
                !TextUtils.isEmpty(editMileage.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvSaleCity.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvProductDate.getText().toString().trim()) &&
                !TextUtils.isEmpty(editPhoneNumber.getText().toString().trim())
                && picCount >= 9) {
            tvUploadCar.setEnabled(true);
            tvUploadCar.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        } else {
            tvUploadCar.setEnabled(false);
            tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.tv_selected_brand_vehicle:
                // Opens the brand/model screen with type 2 and request code 101.
                startActivityForResult(new Intent(this, BrandSlideModelActivity.class).putExtra("type", 2), 101);
                break;
            case R.id.tv_selected_outcolor:  //选择外观颜色
                // The color screen receives brandId, so a color can only be chosen after brandId
                // is known, from the loaded listing or a brand event.
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(this, SelectColorActivity.class)
                        .putExtra("brandId", brandId).putExtra("outColorId", outColorId).putExtra("type", 1), 102);
                break;
            case R.id.tv_selected_incolor:  //选择内饰颜色
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(this, SelectColorActivity.class).putExtra("brandId", brandId)
                        .putExtra("inColorId", inColorId).putExtra("type", 2), 103);
                break;
            case R.id.fragment_upload_car_layout_add_video:  //上传视频
                // isCarmer is set before the permission check so that, if the request dialog
                // appears, the result handler knows to open the video picker. The request uses
                // code 322.
                isCarmer = 3;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    colorType = 2;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*"); // 查看类型
                    startActivityForResult(intent, 104);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 322);
                }
                break;
            case R.id.iv_delete:    //删除视频
                // Emptying videoUrl makes uploadCarInfo leave out all three video parameters; the
                // add tile is re-enabled and shows its default icon again.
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
            case R.id.tv_selected_sale_city:  //所在城市选择
                // If the place list is not loaded yet, this tap only starts the fetch and does not
                // show the picker, so the picker opens on a later tap once dealData has run.
                if (options1Items != null && options1Items.size() > 0) {
                    showCityPickerView();
                } else {
                    getPlaceList();
                }
                break;
            case R.id.tv_selected_register_date:  //上牌日期
                showDatePickerView(1);
                break;
            case R.id.tv_selected_pruduct_date:  //出厂日期选择
                showDatePickerView(2);
                break;
            // colorType 3 makes the uploaded picture go into the inspection-report editor instead
            // of the picture grid.
            case R.id.fragment_upload_used_car_layout_report_pic:  //二手车检测报告上传图片
                colorType = 3;
                getPopupWindow();
                break;
            case R.id.fragment_upload_used_car_layout_upload:  //完成上传
                // Returns at once when AppUtils.isClickable(2) is false. The phone check then
                // needs exactly 11 trimmed characters starting with "1", so a 10-character value,
                // or one starting with 2, only shows the error toast.
                if (!AppUtils.isClickable(2)) return;
                if (editPhoneNumber.getText().toString().trim().length() == 11 && editPhoneNumber.getText().toString().trim().startsWith("1")) {
                    uploadCarInfo();
                } else {
                    ToastUtils.show("请输入正确的手机号！");
                }
                break;
            case R.id.tv_pup_camera:
                // The popup is closed before permission handling so the dimmed window is restored
                // before any system dialog or camera screen appears; request code 320 is for the
                // camera.
                isCarmer = 1;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 320);
                }
                break;
            case R.id.tv_pup_phone_select:
                // Gallery path: isCarmer 2, request code 321, and the picked image comes back
                // through onActivityResult with that code.
                isCarmer = 2;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 获取编辑排序内容 (图文混排上传时用作解析)
     */
    private String getEditData() {
        // Walks the editor blocks in order: text is added as typed, and each image becomes an img
        // tag with its path. For example, text "A", image p and text "B" give A<img src="p"/>B. If
        // building the data throws, the text gathered so far is returned.
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = editInspectionReport.buildEditData();
            String itemContent;
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    itemContent = "<img src=\"" + itemData.imagePath + "\"/>";
                    content.append(itemContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    private void uploadCarInfo() {
        showLoadingPage();
        Map<String, String> params = new HashMap<>();
        // "id" carries carId so the server updates this listing instead of creating one.
        params.put("id", carId);
        //车辆参数
        params.put("vehicleId", vehicleId);
        params.put("outColorId", outColorId);
        params.put("inColorId", inColorId);
        List<String> strList = new ArrayList<>();
        if (outPaths != null && outPaths.size() > 0) {
            if (outPaths != null && outPaths.size() > 0) {
                for (UploadPictureBean mPictureBean : outPaths) {
                    if (!TextUtils.isEmpty(mPictureBean.getImgUrl())) {
                        strList.add(mPictureBean.getImgUrl());
                    }
                }
            }
        }
        if (strList != null && strList.size() > 0) {
            // Joins the URLs with List.toString and strips the brackets, so ["a", "b"] becomes "a,
            // b", with a comma and a space between entries.
            params.put("imgList", strList.toString().replace("[", "").replace("]", ""));
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
            params.put("videoTime", videoTime);
            params.put("videoPic", videoPic);
        }

        if (!TextUtils.isEmpty(editSalePrice.getText().toString().trim())) {
            params.put("price", editSalePrice.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())) {
            params.put("registTime", tvRegisterDate.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editMileage.getText().toString().trim())) {
            params.put("mileage", editMileage.getText().toString().trim());
        }
        // placeId is put even when selectedPlaceId is null or empty, unlike the optional fields
        // around it.
        params.put("placeId", selectedPlaceId);
        if (!TextUtils.isEmpty(tvProductDate.getText().toString().trim())) {
            params.put("manufactureTime", tvProductDate.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editPhoneNumber.getText().toString().trim())) {
            params.put("telPhone", editPhoneNumber.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(getEditData())) {
            // The report is wrapped in p tags; setData strips p tags when loading, so a loaded
            // report round-trips into the same wrapper.
            params.put("inspectionReport", "<p>" + getEditData() + "</p>");
        }
        if (!TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            params.put("details", editRemark.getText().toString().trim());
        }
        HttpFacory.create().doPost(this, "https://cars-api.example/app/usedcars/updateUsedCarsById", params, EventBusMsgBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // On code 0, the type-2 event tells other subscribers the listing changed, and the
                // screen closes. Any other code leaves the form as is and shows the server
                // message.
                if (resultBean.code == 0) {
                    AppUtils.showToast("已重新上传车辆");
                    EventBus.getDefault().post(new EventBusMsgBean(2));
                    finish();
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String error) {
                removeLoadingPage();
                AppUtils.showToast(error);
            }
        });
    }

    /**
     * Puts the form back into the state initView builds: every selection and text emptied,
     * outPaths reduced to five fresh placeholder slots, video and report cleared, and the upload
     * button disabled and grey.
     */
    private void clearValue() {
        brandId = "";
        brandName = "";
        modelName = "";
        vehicleId = "";
        vehicleName = "";
        tvSelectedBrand.setText("");
        outColorId = "";
        tvSelectOutcolor.setText("");
        inColorId = "";
        tvSelectIncolor.setText("");
        outPaths.clear();
        for (int i = 0; i < 5; i++) {
            UploadPictureBean mUploadPictureBean = new UploadPictureBean();
            mUploadPictureBean.setLocalPath(1 + "");
            outPaths.add(mUploadPictureBean);
        }
        outAdapter.notifyDataSetChanged();
        inPaths.clear();
        videoUrl = "";
        videoPic = "";
        videoTime = "";
        videosTime = "";
        addVideoIv.setEnabled(true);
        deleteIv.setVisibility(View.GONE);
        ivVideoPlay.setVisibility(View.GONE);
        tvVideoTime.setVisibility(View.GONE);
        addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
        editSalePrice.setText("");
        tvRegisterDate.setText("");
        editMileage.setText("");
        selectedPlace = "";
        selectedPlaceId = "";
        tvSaleCity.setText("");
        tvProductDate.setText("");
        editInspectionReport.clearAllLayout();
        reporyImgList.clear();
        reporyLocalImgList.clear();
        editRemark.setText("");
        tvUploadCar.setEnabled(false);
        tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
    }

    /**
     * 获取商品详情
     */
    private void getProductDetail() {
        // The loading page is removed in the success branch and the error branch alike, so it
        // never stays up after the request ends.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("id", carId);
        HttpFacory.create().doPost(this, "https://cars-api.example/app/usedcars/findUsedCarsById", map, CarInfoBean.ProductBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                if (resultBean.code == 0) {
                    // The response is parsed as CarInfoBean.ProductBean from the class passed to
                    // doPost. A null payload with code 0 leaves the form empty without a message.
                    CarInfoBean.ProductBean bean = (CarInfoBean.ProductBean) resultBean.data;
                    if (bean != null) {
                        setData(bean);
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String error) {
                removeLoadingPage();
                AppUtils.showToast(error);
            }
        });
    }

    private void setData(CarInfoBean.ProductBean bean) {
        // Each setText on a watched field re-runs checkRequiredCondition. tvSaleCity is filled
        // last, by dealData after the place list arrives, so the button state settles then.
        tvSelectedBrand.setText(bean.getTitle());
        editSalePrice.setText(bean.getPrice());
        editRemark.setText(bean.getDetails());
        editPhoneNumber.setText(bean.getTelphone());

        if (bean.getCarsParams() != null) {
            outColorId = bean.getCarsParams().getOutSmallColorId();
            tvSelectOutcolor.setText(bean.getCarsParams().getOutColorName());
            inColorId = bean.getCarsParams().getInSmallColorId();
            tvSelectIncolor.setText(bean.getCarsParams().getInColorName());
            tvRegisterDate.setText(bean.getCarsParams().getRegistDate());
            if (bean.getCarsParams().getImgList() != null && bean.getCarsParams().getImgList().size() > 0) {
                for (int i = 0; i < bean.getCarsParams().getImgList().size(); i++) {
                    // Empty or "null" entries are skipped, but the index still advances. For
                    // example, [a, "", b, c, d, e] fills slots 0, 2, 3 and 4, leaves slot 1 empty,
                    // and appends e as a sixth entry.
                    if (TextUtils.isEmpty(bean.getCarsParams().getImgList().get(i)) || bean.getCarsParams().getImgList().get(i).equals("null")) {
                        continue;
                    }
                    if (i < 5) {
                        outPaths.get(i).setImgUrl(bean.getCarsParams().getImgList().get(i));
                    } else {
                        UploadPictureBean mPictureBean = new UploadPictureBean();
                        mPictureBean.setImgUrl(bean.getCarsParams().getImgList().get(i));
                        outPaths.add(mPictureBean);
                    }
                }
                outAdapter.notifyDataSetChanged();
            }
            if (bean.getCarsParams().getBrand() != null) {
                brandId = bean.getCarsParams().getBrand().getId();
            }
            if (bean.getCarsParams().getVehicle() != null) {
                vehicleId = bean.getCarsParams().getVehicle().getId();
            }
        }
        if (bean.getCarParameter() != null) {
            selectedPlaceId = bean.getCarParameter().getPlaceId();
            editMileage.setText(bean.getCarParameter().getMileage());
            if (!TextUtils.isEmpty(bean.getCarParameter().getManufactureTime())) {
                // The server sends the manufacture time as a millisecond count in a string; it is
                // parsed to a long and shown as yyyy-MM-dd. An empty value leaves the date blank.
                tvProductDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.parseLong(bean.getCarParameter().getManufactureTime())));
            }
            // The place list is fetched only here, once selectedPlaceId is known, so dealData can
            // turn that id into the city label.
            getPlaceList();
        }

        if (bean.getDecs() != null) {
            if (!TextUtils.isEmpty(bean.getDecs().getInspectionReport())) {
                String detection = bean.getDecs().getInspectionReport();
                // The p wrapper added on upload is stripped first. dealWithContent is then posted
                // to the editor so it runs on a later turn of the UI thread instead of inside this
                // callback.
                final String detectionFinal = detection.replaceAll("<p>", "").replaceAll("</p>", "");
                editInspectionReport.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithContent(detectionFinal);
                    }
                });
            }
            // A video is shown only when videoTime is present. The tile is disabled so a second
            // video cannot be added until the delete icon clears this one, and the time label uses
            // videoTime directly.
            if (!TextUtils.isEmpty(bean.getDecs().getVideoTime())) {
                videoUrl = bean.getDecs().getVideo();
                videoPic = bean.getDecs().getVideoPic();
                videoTime = bean.getDecs().getVideoTime();
                addVideoIv.setEnabled(false);
                deleteIv.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                tvVideoTime.setText(bean.getDecs().getVideoTime());
                Glide.with(getApplicationContext()).load(bean.getDecs().getVideoPic()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addVideoIv);
            }
        }
    }

    /**
     * Rebuilds the editor from stored HTML. A piece that contains both "<img" and "src=" becomes
     * an image followed by an empty text block, so the user can type after it; other pieces become
     * text blocks, appended in order at the last index.
     */
    private void dealWithContent(String content) {
        editInspectionReport.clearAllLayout();
        List<String> textList = MyUtils.cutStringByImgTag(content);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img") && text.contains("src=")) {
                String imagePath = MyUtils.getImgSrc(text);
                editInspectionReport.addImageViewAtIndex(editInspectionReport.getLastIndex(), imagePath);
                editInspectionReport.addEditTextAtIndex(editInspectionReport.getLastIndex(), "");
            } else {
                editInspectionReport.addEditTextAtIndex(editInspectionReport.getLastIndex(), text);
            }
        }
    }

    private void getPlaceList() {
        // The request is sent with no parameters; the fourth argument to doPost is 1 here. There
        // is no loading page, and failures only toast.
        HashMap<String, Object> params = new HashMap<>();
        HttpFacory.create().doPost(this, "https://cars-api.example/app/usedcars/findAllPlaceList", params, PlaceBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBaen) {
                if (resultBaen.code == 0) {
                    // Replaces the whole province list with the response before dealData builds
                    // the matching city lists.
                    options1Items = (List<PlaceBean>) resultBaen.data;
                    dealData();
                } else {
                    AppUtils.showToast(resultBaen.msg);
                }
            }

            @Override
            public void error(int code, String error) {
                AppUtils.showToast(error);
            }
        });
    }

    /**
     * Builds the second picker column and resolves selectedPlaceId into a "province-city" label
     * for tvSaleCity. A province with no city list gets an empty entry here, so options2Items
     * lines up with the provinces that the picker looks it up by.
     */
    private void dealData() {
        if (options1Items != null && options1Items.size() > 0) {
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<PlaceBean> list = new ArrayList<>();
                List<PlaceBean> placeBeans = new ArrayList<>();
                if (options1Items.get(i).getPlaceList() != null && options1Items.get(i).getPlaceList().size() > 0) {
                    for (int j = 0; j < options1Items.get(i).getPlaceList().size(); j++) {
                        // A city with an empty id never matches. If several match, the last one
                        // wins, and if none match, selectedPlace keeps its previous value. For
                        // example, province "P" holding the matching city "C" gives the label
                        // "P-C".
                        if (!TextUtils.isEmpty(options1Items.get(i).getPlaceList().get(j).getId()) && options1Items.get(i).getPlaceList().get(j).getId().equals(selectedPlaceId)) {
                            selectedPlace = options1Items.get(i).getName() + "-" + options1Items.get(i).getPlaceList().get(j).getName();
                        }
                        placeBeans.add(options1Items.get(i).getPlaceList().get(j));
                    }
                    list.addAll(placeBeans);
                }
                options2Items.add(list);
            }
            tvSaleCity.setText(selectedPlace);
        }
    }

    private void showCityPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Label and id come from the chosen indices. If the chosen province has no cities,
                // the label becomes "P-" and selectedPlaceId becomes "", which is then sent as an
                // empty placeId.
                String place1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String place2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getName() : "";
                String portion = place1 + "-" + place2;
                tvSaleCity.setText(portion);
                selectedPlaceId = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getId() : "";
            }
        }).setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .build();
        // Both lists must already be index-aligned (see dealData), or the second column would show
        // another province's cities.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }


    /**
     * type 1 writes the registration date and any other value writes the manufacture date, both as
     * yyyy-MM-dd. The range ends at today with no start bound, so future dates cannot be picked,
     * and the picker opens on today.
     */
    private void showDatePickerView(final int type) {
        Calendar startDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    tvRegisterDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", date.getTime()));
                } else {
                    tvProductDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", date.getTime()));
                }
            }
        }).setTitleText("日期选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .setRangDate(null, startDate)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Works as a toggle: if the popup is already open it is closed and nothing new opens.
     * colorType and outPicSelectedPos are set by the caller before this runs and stay set either
     * way.
     */
    private void getPopupWindow() {
        if (null != popWindow) {
            closePopupWindow();
            return;
        } else {
            initPopuptWindow();
        }
    }

    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View customView = LayoutInflater.from(ModifyUsedCarActivity.this).inflate(R.layout.my_phone_pup, null);
        popWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole window to 70% opacity while the popup is up; closePopupWindow restores it
        // to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closePopupWindow();
                return true;
            }
        });

        // The three options (camera, gallery, cancel) report to this activity's onClick, which
        // tells them apart by view id.
        TextView tvTopTitle = (TextView) customView.findViewById(R.id.tv_pup_camera);
        TextView tvLinkMan = (TextView) customView.findViewById(R.id.tv_pup_phone_select);
        TextView tvCancel = (TextView) customView.findViewById(R.id.tv_pup_cancel);
        tvTopTitle.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvLinkMan.setOnClickListener(this);
    }

    private void closePopupWindow() {
        // Does nothing if the popup is not showing. Resetting the field to null lets the next
        // getPopupWindow call build a new popup.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    private void openCamera() {
        // Below API 23 permissions are granted at install, so the camera opens directly. From API
        // 23 the camera grant (permissions[0]) is checked again, and if missing the explanation
        // dialog is shown instead.
        if (Build.VERSION.SDK_INT >= 23) { // 6.0才用动态权限
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, permissions[0])) { // 没有相机权限
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    private void showDialogTipUserRequestPermission() {
        // Not cancelable, so the user must choose: the positive button requests all three
        // permissions, and the negative button closes the whole activity.
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("照相机或存储权限不可用")
                .setMessage("拍照需要使用照相机权限，是否去开启？")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setCancelable(false).show();
    }

    private void startRequestPermission() {
        // Uses code 321 even when the camera was asked for; the result handler chooses what to
        // open from isCarmer, not from the code, so the camera still opens.
        ActivityCompat.requestPermissions(this, permissions, 321); // 第二个参数是一个字符串数组，里面是你需要申请的权限
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {   //拍照权限获取
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 320 to 322 are handled, and only the result the chosen action needs is
        // looked at: CAMERA for the camera, storage for gallery and video. If the system will not
        // ask again, the user is sent to settings; otherwise the activity finishes.
        if (requestCode >= 320 && requestCode <= 322 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 321 是我们自己定义的权限请求ActivityCompat.
            // requestPermissions(this,
            // permissions, 321); 回传的，因为可以申请多个权限，以请求码来区分。
            int idx = isCarmer == 1 ? 0 : 1;
            // The inner permissions parameter hides the field, but with the same array order, so
            // grantResults[idx] lines up with it. For example, isCarmer 3 gives idx 1, the storage
            // grant, and then opens the video picker with request code 104.
            if (PackageManager.PERMISSION_GRANTED == grantResults[idx]) {
                if (isCarmer == 1) {
                    mCreateBmpFactory.OpenCamera();
                } else if (isCarmer == 2) {
                    mCreateBmpFactory.OpenGallery();
                } else if (isCarmer == 3) {
                    colorType = 2;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*"); // 查看类型
                    startActivityForResult(intent, 104);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!shouldShowRequestPermissionRationale(permissions[idx])) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Stored in the dialog field so onActivityResult can dismiss it when the user comes back
        // from settings with the permission granted. The negative button closes the activity.
        dialog = new android.support.v7.app.AlertDialog.Builder(this).setTitle("相机权限不可用").setMessage("请在-应用设置-权限-中打开相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 123 is checked in onActivityResult, even when no result intent comes back.
        startActivityForResult(intent, 123); // 打开设置页面之后，需要判断权限是否申请成功，因此这里需要跳转页面返回之后，再次判断是是否已经申请到权限。转到onActivityResult
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 546:
                    String picPath = (String) msg.obj;
                    uploadImg(new File(picPath));  //上传图片
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results share codes 320 and 321 with the permission requests.
        // CreateBmpFactory turns the result into a file path, and a non-empty path is sent to
        // mHandler for upload. This runs before the null-data check below.
        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String filePath) {
                    if (!TextUtils.isEmpty(filePath)) {
                        android.os.Message msg = new android.os.Message();
                        msg.obj = filePath;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
        // Every branch below reads data except the settings return, which comes back with no
        // intent, so only code 123 goes on when data is null.
        if (data == null && requestCode != 123) {
            return;
        }
        if (requestCode == 123) { // 从应用设置页面回来之后 判断是否申请到了权限
            if (Build.VERSION.SDK_INT >= 23) {
                // The grant rechecked is chosen the same way as in onRequestPermissionsResult:
                // camera for isCarmer 1, storage otherwise. If it is still missing, the settings
                // dialog is shown again.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, permissions[isCarmer == 1 ? 0 : 1])) { // 还是没有权限
                    showDialogTipUserGoToAppSettting();// 跳转之后没有开启则继续弹框提示。
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();// 跳转之后有了权限，则可以打开相机的代码，
                    } else if (isCarmer == 2) {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String filePath) {
                    if (!TextUtils.isEmpty(filePath)) {
                        android.os.Message msg = new android.os.Message();
                        msg.obj = filePath;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else if (requestCode == 102) {//外观颜色
            outColorId = data.getStringExtra("outColorId");
            // Both color screens return the display name under "smallColorName"; only the id key
            // differs between outer and inner color.
            String outColorName = data.getStringExtra("smallColorName");
            tvSelectOutcolor.setText(outColorName);
        } else if (requestCode == 103) {        //内饰颜色
            inColorId = data.getStringExtra("inColorId");
            String inColorName = data.getStringExtra("smallColorName");
            tvSelectIncolor.setText(inColorName);
        } else if (requestCode == 104) {    //视频上传
            try {
                // data带有地址
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = getPath(uri);
                    final File file = new File(filePath);
                    if (file != null) {
                        uploadImg(file);
                    }
                }
            } catch (Exception e) {
                ToastUtils.show("视频读取失败，请重新选择");
            } catch (OutOfMemoryError error) { // oom
            }
        }
    }

    private String getPath(Uri uri) {
        // Looks up the file path in the DATA column for the picked URI and returns the first row's
        // value.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        return path;
    }

    private void uploadImg(final File file) {
        showLoadingPage();
        String url, strType;
        MultipartBody body;
        if (colorType == 2) {
            url = "https://media-api.example/shop/uploadVideo";
            strType = "video/*";
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "").addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(strType), file)).build();
        } else {
            url = "https://media-api.example/prodvider/uploadImg";
            strType = "image/*";
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "").addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(strType), file)).build();
        }
        Request request = new Request.Builder().url(HttpFacory.serverUrl(url)).post(body).build();
        final OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {//回调是在子线程中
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
                // This runs on OkHttp's background thread, so every view change below is posted to
                // the main thread. The loading page is removed before parsing, whether the result
                // is good or not.
                ResultBean bean = ResultBean.parseData(response.body().string(), FileBean.class);
                if (bean != null && bean.code == 0) {
                    final FileBean fileBean = (FileBean) bean.data;
                    // A payload that is missing or has a non-zero code is ignored silently: the
                    // loading page is already gone and no toast is shown.
                    if (fileBean == null) return;
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            // Routing uses colorType as it stands when the answer arrives, not
                            // when the request was sent. For example, a tap on empty slot 2 fills
                            // slot 2, while a tap at position 6 with six entries appends a
                            // seventh.
                            if (colorType == 0) {
                                if (outPaths.size() > outPicSelectedPos) {
                                    outPaths.get(outPicSelectedPos).setImgUrl(fileBean.getFilename());
                                } else {
                                    UploadPictureBean mPictureBean = new UploadPictureBean();
                                    mPictureBean.setImgUrl(fileBean.getFilename());
                                    outPaths.add(mPictureBean);
                                }
                                outAdapter.setData(outPaths);
                                outAdapter.notifyDataSetChanged();
                                checkRequiredCondition();
                                // The local image file is deleted once its URL is stored. The
                                // video branch below leaves its picked file in place.
                                if (file != null) {
                                    file.delete();
                                }
                            } else if (colorType == 1) {
                                UploadPictureBean mPictureBean = new UploadPictureBean();
                                mPictureBean.setImgUrl(fileBean.getFilename());
                                inPaths.add(mPictureBean);
                                if (file != null) {
                                    file.delete();
                                }
                            } else if (colorType == 2) {
                                // Stores the server's video fields for uploadCarInfo, disables the
                                // add tile until the video is deleted, and shows videosTime as the
                                // duration label.
                                videoUrl = fileBean.getVideoUrl();
                                videoPic = fileBean.getVideoPic();
                                videoTime = fileBean.getVideoTime();
                                videosTime = fileBean.getVideosTime();
                                addVideoIv.setEnabled(false);
                                deleteIv.setVisibility(View.VISIBLE);
                                ivVideoPlay.setVisibility(View.VISIBLE);
                                tvVideoTime.setVisibility(View.VISIBLE);
                                tvVideoTime.setText(videosTime);
                                Glide.with(getApplicationContext()).load(fileBean.getVideoPic()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addVideoIv);
                            } else if (colorType == 3) {
                                // The server filename goes to the report editor's insertImage.
                                // getEditData later writes it back out as an img tag.
                                editInspectionReport.insertImage(fileBean.getFilename());
                                if (file != null) {
                                    file.delete();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

}
