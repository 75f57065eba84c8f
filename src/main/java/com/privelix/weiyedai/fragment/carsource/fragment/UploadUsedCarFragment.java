/*
 * Collects the fields of a used-car listing and submits them to the server. Pickers, color screens
 * and EventBus messages fill the brand, color, city and date fields. Exterior, interior, report
 * and video files are uploaded one at a time as soon as they are chosen, and only the returned
 * server file names are kept. The shared colorType field routes each upload result to the right
 * list or view: it is set before a picker opens and read when the upload response arrives. Each
 * text change re-runs checkRequiredCondition, which enables the submit button. uploadCarInfo posts
 * the stored values, and on success clearValue resets the form to its starting state.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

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
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.SelectColorActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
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
 * 二手车 上传二手车界面
 */
public class UploadUsedCarFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_selected_brand_vehicle)
    TextView tvSelectedBrand;
    @BindView(R.id.tv_selected_outcolor)
    TextView tvSelectOutcolor;
    @BindView(R.id.tv_selected_incolor)
    TextView tvSelectIncolor;
    @BindView(R.id.car_outpic_gridView)
    MyGridView outPicGv;//车外几何图
    @BindView(R.id.car_inpic_gridView)
    MyGridView inPicGv;//内饰几何图
    @BindView(R.id.fragment_upload_car_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.fragment_upload_used_car_layout_mileage)
    EditText editMileage;
    @BindView(R.id.fragment_upload_used_car_layout_sale_price)
    EditText editSalePrice;
    @BindView(R.id.tv_selected_sale_city)
    TextView tvSaleCity;
    @BindView(R.id.tv_selected_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_selected_pruduct_date)
    TextView tvProductDate;
    @BindView(R.id.fragment_upload_used_car_layout_leader_phonenumber)
    EditText editPhoneNumber;
    @BindView(R.id.fragment_upload_used_car_layout_upload)
    TextView tvUploadCar;
    @BindView(R.id.tv_inpic)
    TextView tvInPic;
    @BindView(R.id.tv_outpic)
    TextView tvOutPic;
    @BindView(R.id.fragment_upload_used_car_layout_report_pic)
    ImageView ivReportUpload;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.fragment_upload_used_car_layout_remark)
    EditText editRemark;
    @BindView(R.id.fragment_upload_used_car_layout_inspection_newreport)
    RichTextEditor editInspectionReport;

    /**
     * Filled from EventBus type-1 messages and color-screen results. clearValue sets them back to
     * empty strings rather than null.
     */
    private String brandId, brandName, modelName, vehicleId, vehicleName, outColorId, inColorId;
    /**
     * Provinces from findAllPlaceList. Each item's getPlaceList() holds that province's cities,
     * which dealData copies into options2Items.
     */
    private List<PlaceBean> options1Items = new ArrayList<>();//地点集合(城市)
    /**
     * Parallel to options1Items: entry i is the city list of province i. That is how the picker's
     * options1 index can select both the province name and its city list.
     */
    private ArrayList<ArrayList<PlaceBean>> options2Items = new ArrayList<>();
    /**
     * selectedPlaceId is sent as placeId in uploadCarInfo. It is set only by the city picker and
     * is empty when the chosen province has no cities.
     */
    private String selectedPlace,selectedPlaceId;
    //相机相关
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PopupWindow popWindow;
    private View parent;
    private AlertDialog dialog;
    private CreateBmpFactory mCreateBmpFactory;
    /**
     * The first five entries are placeholders whose localPath is "1" and whose imgUrl is null. The
     * grid keeps them as fixed empty slots, and getOutPicCount skips them until an upload fills in
     * imgUrl.
     */
    private ArrayList<UploadPictureBean> outPaths = new ArrayList<>();//用来装载选来的照片的地址的集合
    private ArrayList<UploadPictureBean> inPaths = new ArrayList<>();//用来装载选来的照片的地址的集合
    private PhotoAdapter outAdapter,inAdapter;
    /**
     * Passed to both PhotoAdapter instances as their picture limit.
     */
    private int mNums = 20;//最多上传20张图片
    /**
     * Index of the exterior slot that the next exterior upload fills. It equals outPaths.size()
     * when the add cell was tapped, and then the upload result is appended instead of written into
     * a slot.
     */
    private int outPicSelectedPos = 0;//外观图片当前选中的位置
    /**
     * Read inside uploadImg's response callback, not when the upload starts. It therefore has to
     * keep the value set by the tap that opened the picker until the server answers.
     */
    private int colorType;//0外观图片 1内饰图片 2视频 3检测报告
    /**
     * Cleared to empty strings on delete and reset. videoUrl being empty is what leaves the video
     * fields out of the submitted form.
     */
    private String videoUrl, videoPic, videoTime, videosTime;//视频地址/视频图/视频时长
    /**
     * Parallel lists for the inspection-report editor: one gets the server file name of each
     * inserted image, the other the local path it was uploaded from.
     */
    private List<String> reporyImgList = new ArrayList<>(),
            reporyLocalImgList = new ArrayList<>();//编辑器的图片

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * fragment. Messages with what == 546 carry a local file path from a camera or gallery result
     * and start its upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 546://文件路径
                    String path = (String) msg.obj;
                    uploadImg(new File(path), path);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the view updates below are allowed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msg) {
        if (msg == null) return;
        switch (msg.getType()) {
            case 1://选择车型成功
                brandId = msg.getBrandId();
                brandName = msg.getBrandName();
                modelName = msg.getModelName();
                vehicleId = msg.getVehicleId();
                vehicleName = msg.getVehicleName();
                // Setting this text fires its MyTextChangedListener, which re-runs
                // checkRequiredCondition.
                tvSelectedBrand.setText(brandName + "/" + modelName + "/" + vehicleName);
                break;
            case 4://选择照相/相册/视频
                // Permission type 1 opens the camera, 2 the gallery, and 3 starts a video pick
                // with request code 104. Any other value does nothing.
                if (msg.getPermissionType() == 1) {
                    mCreateBmpFactory.OpenCamera();
                } else if (msg.getPermissionType() == 2) {
                    mCreateBmpFactory.OpenGallery();
                } else if (msg.getPermissionType() == 3) {
                    // Set before the pick so that uploadImg later takes the video endpoint and the
                    // video result branch.
                    colorType = 2;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_used_car_layout;
    }

    /**
     * onResume runs on every return to this fragment, so the isRegistered check keeps EventBus
     * from registering the same subscriber twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters together with the view, because the subscriber methods write to the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // ADJUST_PAN pans the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvOutPic.setText(Html.fromHtml("上传外观内饰 <font><small>  （最少上传9张）<small></font>"));
        tvVideo.setText(Html.fromHtml("上传视频 <font><small>  （最大上传50M）<small></font>"));
        // Built with this fragment. It supplies the OpenCamera, OpenGallery and getBitmapFilePath
        // calls that produce the local image files uploaded later.
        mCreateBmpFactory = new CreateBmpFactory(this);
        //添加五张空的图片
        for (int i = 0; i < 5; i++) {
            // Each placeholder has a localPath of "1" and no imgUrl, so it counts as an empty
            // slot. clearValue rebuilds the same five.
            UploadPictureBean bean = new UploadPictureBean();
            bean.setLocalPath("1");
            outPaths.add(bean);
        }
        // Both adapters get the live path lists, so changing outPaths or inPaths and then calling
        // notifyDataSetChanged is enough to redraw the grids.
        outAdapter = new PhotoAdapter(outPaths, mNums, 1,getContext());
        outPicGv.setAdapter(outAdapter);
        inAdapter = new PhotoAdapter(inPaths, mNums, 2,getContext());
        inPicGv.setAdapter(inAdapter);
        outAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                // A tap at index outPaths.size() is the add cell. Example: with the five
                // placeholders, tapping index 5 sets outPicSelectedPos to 5, and the upload result
                // is later appended as a sixth entry.
                if (position == outPaths.size()) {//点击添加按钮
                    outPicSelectedPos = position;
                    colorType = 0;
                    getPopupWindow();
                }else{//空位才可上传
                    // A slot is reopened for upload only while it has no server URL. Taps on
                    // filled slots are ignored.
                    if(outPaths.get(position).getImgUrl()==null){
                        outPicSelectedPos = position;
                        colorType = 0;
                        getPopupWindow();
                    }
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                // Indices 0 to 4 are the fixed placeholder slots, so deleting there only clears
                // the URL and the grid keeps five cells. Entries from index 5 on were appended by
                // uploads and are removed outright, which shifts later entries down.
                if(position<5){//前五个为空的gridView所以清空数据即可
                    outPaths.get(position).setImgUrl(null);
                }else{//剩余地方都是有数据的，直接移除
                    outPaths.remove(position);
                }
                outAdapter.notifyDataSetChanged();
                checkRequiredCondition();
            }
        });

        // Interior pictures have no placeholder slots. Only the add cell at index inPaths.size()
        // starts a pick, and existing pictures cannot be replaced, only deleted.
        inAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                if (position == inPaths.size()) {//点击添加按钮
                    colorType = 1;
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                // No checkRequiredCondition here, because interior pictures are not part of the
                // required conditions.
                inPaths.remove(position);
                inAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initData() {
        // Loads the province and city lists up front so the city picker can open at once. The city
        // click loads them again if they are still empty.
        getPlaceList();
    }

    @Override
    public void initListener() {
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
        //监听输入框
        tvSelectedBrand.addTextChangedListener(new MyTextChangedListener(0));
        tvSelectOutcolor.addTextChangedListener(new MyTextChangedListener(0));
        tvSelectIncolor.addTextChangedListener(new MyTextChangedListener(0));
        editSalePrice.addTextChangedListener(new MyTextChangedListener(0));
        tvSaleCity.addTextChangedListener(new MyTextChangedListener(0));
        tvRegisterDate.addTextChangedListener(new MyTextChangedListener(0));
        // Type 1 turns on the mileage limit check in onTextChanged. Every other watcher only
        // re-runs checkRequiredCondition.
        editMileage.addTextChangedListener(new MyTextChangedListener(1));
        tvProductDate.addTextChangedListener(new MyTextChangedListener(0));
        editPhoneNumber.addTextChangedListener(new MyTextChangedListener(0));
        // The MileageValueFilter shapes the typed characters, and the type-1 watcher then checks
        // the resulting number.
        editMileage.setFilters(new InputFilter[]{new MileageValueFilter()});
    }

    /**
     * type selects the extra check: 1 enforces the mileage limit, 0 does nothing extra. Both types
     * call checkRequiredCondition on every change.
     */
    private class MyTextChangedListener implements TextWatcher {
        private int type;

        public MyTextChangedListener(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断总行驶公里不能大于100万公里
            if (type == 1) {
                // The entered number is compared with 100, which the toast states as a limit of
                // 100 万 km. Example: 100 passes, and 100.5 clears the field.
                if (!TextUtils.isEmpty(editMileage.getText().toString().trim())
                        && Float.parseFloat(editMileage.getText().toString().trim()) > 100)
                {
                    // Clearing the text fires this watcher again with an empty string. The isEmpty
                    // check lets that second call through without another toast.
                    editMileage.setText("");
                    ToastUtils.show("最大公里数不能大于100万公里");
                }
            }
            // Called on each keystroke in any watched field, so the button state always reflects
            // the current form.
            checkRequiredCondition();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //检查必填条件
    private void checkRequiredCondition() {
        // Every listed field must be non-blank after trimming, and at least nine exterior pictures
        // must have server URLs. The remark, the interior pictures, the video and the report are
        // optional.
        boolean status = !TextUtils.isEmpty(tvSelectedBrand.getText().toString().trim())
                && !TextUtils.isEmpty(tvSelectOutcolor.getText().toString().trim())
                && !TextUtils.isEmpty(tvSelectIncolor.getText().toString().trim())
                && !TextUtils.isEmpty(editSalePrice.getText().toString().trim())
                && !TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())
                && !TextUtils.isEmpty(editMileage.getText().toString().trim())
                && !TextUtils.isEmpty(tvSaleCity.getText().toString().trim())
                && !TextUtils.isEmpty(tvProductDate.getText().toString().trim())
                && !TextUtils.isEmpty(editPhoneNumber.getText().toString().trim())
                && getOutPicCount() >= 9;
        // Enabled state and background change together, so a gray button is never clickable.
        if (status) {
            tvUploadCar.setEnabled(true);
            tvUploadCar.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        } else {
            tvUploadCar.setEnabled(false);
            tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        }
    }

    /**
     * Counts entries that have a server URL, whether placeholders or appended. Example: five
     * filled placeholders plus four appended pictures give 9, which meets the minimum.
     */
    private int getOutPicCount() {
        int count = 0;
        for (UploadPictureBean bean : outPaths) {
            if (!TextUtils.isEmpty(bean.getImgUrl())) count++;
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The camera, gallery and cancel ids belong to the popup from initPopuptWindow, which
            // sets this fragment as their click listener.
            case R.id.tv_pup_camera:
                //拍照
                closePopupWindow();
                // Only the camera permission is checked here. The request below still asks for all
                // three entries of permissions, under code 320.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // The request goes through the activity, so its permission result reaches the
                    // activity, not this fragment.
                    ActivityCompat.requestPermissions(getActivity(),
                            permissions, 320);//打开相机
                }
                break;
            case R.id.tv_pup_phone_select:
                //相册选择
                closePopupWindow();
                // The gallery needs read access to storage. Its request uses code 321.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            permissions, 321);//选相册以及存读数据权限
                }
                break;
            case R.id.tv_pup_cancel:
                //取消
                closePopupWindow();
                break;
            // Type 2 is passed to BrandSlideModelActivity. No request-code-101 branch is handled
            // in onActivityResult, and the chosen vehicle arrives through the EventBus type-1
            // message.
            case R.id.tv_selected_brand_vehicle:
                //选择车型
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class)
                        .putExtra("type",2), 101);
                break;
            case R.id.tv_selected_outcolor:
                //车外颜色
                if(TextUtils.isEmpty(brandId)){
                    // Both color screens need brandId, so color choice is blocked until a vehicle
                    // has been chosen.
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(getActivity(), SelectColorActivity.class)
                        .putExtra("brandId", brandId)
                                .putExtra("outColorId",outColorId)
                                .putExtra("type",1),
                        102);
                break;
            case R.id.tv_selected_incolor:
                //车内颜色
                if(TextUtils.isEmpty(brandId)){
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(getActivity(), SelectColorActivity.class)
                        .putExtra("brandId", brandId)
                                .putExtra("inColorId",inColorId)
                                .putExtra("type",2),
                        103);
                break;
            case R.id.fragment_upload_car_layout_add_video:
                //上传视频
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The video branch in uploadImg keys on colorType 2, so it must be set before
                    // the picker result comes back under code 104.
                    colorType = 2;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            permissions, 322);//选视频以及存读数据权限
                }
                break;
            case R.id.iv_delete:
                //删除视频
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
            case R.id.tv_selected_sale_city:
                //销售地点
                if (options1Items != null && options1Items.size() > 0) {
                    // With an empty province list, the tap only starts a fresh load, and the user
                    // has to tap again once it arrives.
                    showCityPickerView();
                } else {
                    getPlaceList();
                }
                break;
            case R.id.tv_selected_register_date:
                //选择上牌日期
                showDatePickerView(1);
                break;
            case R.id.tv_selected_pruduct_date:
                //选择出厂日期
                showDatePickerView(2);
                break;
            case R.id.fragment_upload_used_car_layout_report_pic:
                //上传检查报告图片
                colorType = 3;
                getPopupWindow();
                break;
            case R.id.fragment_upload_used_car_layout_upload:
                //上传车辆信息
                if (!AppUtils.isClickable(2f))
                    return;
                // A phone number is accepted when it has exactly 11 characters after trimming and
                // starts with "1". Any other input shows a toast and nothing is sent.
                if (editPhoneNumber.getText().toString().trim().length() == 11 &&
                        editPhoneNumber.getText().toString().trim().startsWith("1")) {
                    uploadCarInfo();
                } else {
                    ToastUtils.show("请输入正确的手机号！");
                }
                break;
        }
    }

    /**
     * Serializes the report editor into an HTML fragment. Text segments are appended as they are,
     * and each image becomes an img tag whose src is the stored path, which for uploaded images is
     * the server file name. If buildEditData throws, whatever was built so far is returned.
     * uploadCarInfo wraps a non-empty result in p tags.
     */
    private String getEditData() {
        StringBuilder buffer = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = editInspectionReport.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                // Each EditData holds either text or an image path. Text is checked first, so an
                // item that has both contributes only its text.
                if (itemData.inputStr != null) {
                    buffer.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    buffer.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    //上传车辆信息
    private void uploadCarInfo() {
        // Values from empty optional fields are left out of the map. vehicleId, the color ids and
        // placeId are always put in, even when null or empty.
        showLoadingPage();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vehicleId", vehicleId);
        paramsMap.put("outColorId", outColorId);
        paramsMap.put("inColorId", inColorId);
        List<String> outPicPathList = new ArrayList<>();
        if (outPaths != null && outPaths.size() > 0) {
            if(outPaths != null && outPaths.size() > 0){
                for (UploadPictureBean bean:outPaths) {
                    if(!TextUtils.isEmpty(bean.getImgUrl())){
                        outPicPathList.add(bean.getImgUrl());
                    }
                }
            }
        }
        if (outPicPathList != null && outPicPathList.size() > 0) {
            // ArrayList.toString gives "[a, b]", so stripping the brackets leaves "a, b": server
            // file names joined by a comma and a space. Empty placeholders were already skipped
            // above.
            paramsMap.put("imgList", outPicPathList.toString().replace("[", "").replace("]", ""));
        }
        // The video time, cover and URL are sent only as a set, and only after a successful video
        // upload has stored videoUrl.
        if (!TextUtils.isEmpty(videoUrl)) {
            paramsMap.put("videoUrl", videoUrl);
            paramsMap.put("videoTime", videoTime);
            paramsMap.put("videoPic", videoPic);
        }
        if (!TextUtils.isEmpty(editSalePrice.getText().toString().trim()))
            paramsMap.put("price", editSalePrice.getText().toString().trim());
        if (!TextUtils.isEmpty(tvRegisterDate.getText().toString().trim()))
            paramsMap.put("registTime", tvRegisterDate.getText().toString().trim());
        if (!TextUtils.isEmpty(editMileage.getText().toString().trim()))
            paramsMap.put("mileage", editMileage.getText().toString().trim());
        paramsMap.put("placeId", selectedPlaceId);
        if (!TextUtils.isEmpty(tvProductDate.getText().toString().trim()))
            paramsMap.put("manufactureTime", tvProductDate.getText().toString().trim());
        if (!TextUtils.isEmpty(editPhoneNumber.getText().toString().trim()))
            paramsMap.put("telPhone", editPhoneNumber.getText().toString().trim());
        //编辑器内容
        if(!TextUtils.isEmpty(getEditData()))
            paramsMap.put("inspectionReport", "<p>"+getEditData()+"</p>");
        if(!TextUtils.isEmpty(editRemark.getText().toString().trim()))
            paramsMap.put("details", editRemark.getText().toString().trim());
        // The response is parsed with EventBusMsgBean as the data class. Only code and msg are
        // read below.
        HttpFacory.create().doPost(getContext(), "https://usedcar.dealer.example/app/usedcars/saveUsedCar",
                paramsMap, EventBusMsgBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        // code 0 means saved. The EventBus type-2 message goes out before the form
                        // is cleared, and clearing happens only on success, so a failed submit
                        // keeps every input for a retry.
                        if (bean.code == 0) {
                            AppUtils.showToast("已成功上传车辆");
                            EventBus.getDefault().post(new EventBusMsgBean(2));
                            clearValue();
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {
                        removeLoadingPage();
                        AppUtils.showToast(errorMsg);
                    }
                });
    }

    //清空输入框的值
    private void clearValue(){
        // Returns the form to the state initView leaves it in. Setting each watched text to ""
        // fires its watcher, so checkRequiredCondition runs many times on the way.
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
        // Rebuilds the same five placeholder slots initView creates, so the delete logic that
        // treats indices below 5 as fixed slots still holds after a reset.
        for (int i = 0; i < 5; i++) {
            UploadPictureBean bean = new UploadPictureBean();
            bean.setLocalPath("1");
            outPaths.add(bean);
        }
        outAdapter.notifyDataSetChanged();
        inPaths.clear();
        inAdapter.notifyDataSetChanged();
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
        editPhoneNumber.setText("");
        // The editor is emptied and then given one empty text field at index 0, so there is still
        // a place to type after the reset.
        editInspectionReport.clearAllLayout();
        editInspectionReport.addEditTextAtIndex(0, "");
        reporyImgList.clear();
        reporyLocalImgList.clear();
        editRemark.setText("");
        // Disabled directly as well, in case the last watcher-driven check ran before all fields
        // were empty.
        tvUploadCar.setEnabled(false);
        tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
    }

    //获取地点列表
    private void getPlaceList(){
        // Sends an empty parameter map. Type argument 1 with PlaceBean.class is passed to doPost,
        // and the result's data is then cast to a list of PlaceBean.
        Map<String, Object> paramsMap = new HashMap<>();
        HttpFacory.create().doPost(getContext(), "https://usedcar.dealer.example/app/usedcars/findAllPlaceList",
                paramsMap, PlaceBean.class, 1, new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        if (bean.code == 0) {
                            // The list is replaced and then expanded by dealData. Since
                            // options2Items is not cleared, a second successful load appends more
                            // city lists after the earlier ones.
                            options1Items = (List<PlaceBean>) bean.data;
                            dealData();
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }
                    @Override
                    public void error(int errorCode, String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Adds one city list per province, empty when it has no cities, appending to options2Items
     * without clearing it. The picker indexes both lists with the same options1, so they line up.
     */
    private void dealData() {
        //根据得到的数据进行分类放入省/市 那个容器
        if (options1Items != null && options1Items.size() > 0) {
            // Province i always gets a city list added at index i, even an empty one, which keeps
            // the two lists aligned for the picker.
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<PlaceBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
                List<PlaceBean> datalist = new ArrayList<>();//获取该省中所有的城市
                if (options1Items.get(i).getPlaceList() != null && options1Items.get(i).getPlaceList().size() > 0) {
                    for (int j = 0; j < options1Items.get(i).getPlaceList().size(); j++) {
                        datalist.add(options1Items.get(i).getPlaceList().get(j));
                    }
                    cityList.addAll(datalist);
                }
                options2Items.add(cityList);
            }
        }
    }

    //展示城市选择器
    private void showCityPickerView() {
        // Picks a province and a city, shows them as "province-city", and stores the city id as
        // selectedPlaceId.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: options1 0 on a province with no cities gives the text "ProvinceName-"
                // and an empty place id. That leaves tvSaleCity non-empty, so the required check
                // still passes.
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        + "-"
                        + (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2).getName() : "");
                tvSaleCity.setText(tx);
                // The id comes from the second-level city, never from the province.
                selectedPlaceId = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2).getId() : "";
            }
        })
                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .build();

        // Both levels come from the lists loaded by getPlaceList, so the picker works only after
        // that load and dealData have finished.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    //展示日期选择器
    private void showDatePickerView(final int type) {
        // type 1 writes to the register-date field and any other value to the production-date
        // field. Both use the yyyy-MM-dd text that uploadCarInfo sends as it is.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    tvRegisterDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", date.getTime()));
                } else {
                    tvProductDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", date.getTime()));
                }
            }
        })
                .setTitleText("日期选择")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .setRangDate(null, Calendar.getInstance())
                .build();
        // The picker opens on today. setRangDate above uses today as its upper end.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Works as a toggle: a non-null popWindow is closed rather than shown again, and only a null
     * one leads to building and showing a new popup.
     */
    private void getPopupWindow() {
        if (popWindow != null) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 底部弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // The popup lets the user choose camera, gallery or cancel. Its three buttons are routed
        // to this fragment's onClick.
        View popupWindow_view = LayoutInflater.from(getContext()).inflate(R.layout.my_phone_pup, null,
                false);
        // 创建PopupWindow实例，宽度MATCH_PARENT，高度WRAP_CONTENT
        popWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示在底部
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to alpha 0.7 while the popup is open. closePopupWindow
        // sets it back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        //点击外部关闭弹窗
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the content root closes the popup. Returning true consumes the
                // touch, so it does not reach the views underneath.
                closePopupWindow();
                return true;
            }
        });
        // These views are looked up in the inflated popup layout, not in the fragment layout.
        TextView tv_pup_camera = (TextView) popupWindow_view.findViewById(R.id.tv_pup_camera);
        TextView tv_pup_phone_select = (TextView) popupWindow_view.findViewById(R.id.tv_pup_phone_select);
        TextView tv_pup_cancel = (TextView) popupWindow_view.findViewById(R.id.tv_pup_cancel);
        tv_pup_camera.setOnClickListener(this);
        tv_pup_cancel.setOnClickListener(this);
        tv_pup_phone_select.setOnClickListener(this);
    }

    /**
     * popWindow is cleared only when it was showing. Dismissing it and resetting alpha here is
     * what lets getPopupWindow build a fresh popup next time.
     */
    private void closePopupWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the camera opens without a check.
     * From API 23 on, a missing camera permission leads to the explanation dialog.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back. The negative button
     * finishes the whole host activity, not just this fragment.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(getContext())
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
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Requests all entries of permissions under code 321, the same code the gallery request in
     * onClick uses.
     */
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
    }

    /**
     * Kept in the dialog field so that onActivityResult can dismiss it when the user comes back
     * from settings with the camera permission granted.
     */
    private void showDialogTipUserGoToAppSettting() {
        dialog = new AlertDialog.Builder(getContext())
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
                        getActivity().finish();
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Opens this app's page in system settings. Request code 123 routes the return to the settings
     * branch of onActivityResult.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with code 320 or 321 are handed to mCreateBmpFactory, which reports a file path.
        // A non-empty path is passed through mHandler, which uploads it. This runs before the
        // null-data check.
        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data,
                    new CreateBmpFactory.OnFilishedListener() {
                        @Override
                        public void onFilish(String aFilePath) {
                            if (!TextUtils.isEmpty(aFilePath)) {
                                Message msg = new Message();
                                msg.obj = aFilePath;
                                msg.what = 546;
                                mHandler.sendMessage(msg);
                            }
                        }
                    });
        }

        // For every other request code below, a null Intent ends handling here.
        if (data == null) return;
        // Coming back from app settings: the camera permission is checked again, and a non-empty
        // file path from getBitmapFilePath is routed through mHandler just as in the camera and
        // gallery case.
        if (requestCode == 123) {
            // 从APP信息设置界面返回
            if (Build.VERSION.SDK_INT >= 23) {
                int cameraPermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    // The settings dialog may still be on screen, since it cannot be cancelled, so
                    // it is dismissed before the camera opens.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mCreateBmpFactory.OpenCamera();
                }
            }
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String aFilePath) {
                    if (!TextUtils.isEmpty(aFilePath)) {
                        Message msg = new Message();
                        msg.obj = aFilePath;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }else if(requestCode == 102){
            //车外颜色
            outColorId = data.getStringExtra("outColorId");
            // The color screen returns the id under the same key it was given, and the display
            // name under smallColorName. Setting the text fires the required-field check.
            String smallColorName = data.getStringExtra("smallColorName");
            tvSelectOutcolor.setText(smallColorName);
        }else if (requestCode == 103) {
            //车内颜色
            inColorId = data.getStringExtra("inColorId");
            String smallColorName = data.getStringExtra("smallColorName");
            tvSelectIncolor.setText(smallColorName);
        }else if (requestCode == 104) {
            // Any exception from resolving or uploading the video shows a toast; an
            // OutOfMemoryError is caught and dropped.
            try {
                // The picked video's Uri is turned into a file path with getPath, which runs its
                // query twice here: once for the File and once for the path argument.
                Uri uri = data.getData();
                if (uri != null) {
                    File file = new File(getPath(uri));
                    if (file != null) {
                        uploadImg(file, getPath(uri));
                    }
                }
            } catch (Exception e) {
                ToastUtils.show("视频读取失败，请重新选择");
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the Uri. The
     * one-element array only holds the result.
     */
    private String getPath(final Uri uri) {
        final String[] path = new String[1];
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        path[0] = null;

        // managedQuery ties the cursor's lifecycle to the activity. An empty cursor or a missing
        // column throws, and the video branch of onActivityResult turns that into its failure
        // toast.
        Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
        int actualImageColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        path[0] = cursor.getString(actualImageColumnIndex);

        return path[0];

    }

    /**
     * Posts one file as multipart form data and routes the server's answer by colorType. The path
     * argument is used only for report images, where it is kept as the local path.
     */
    private void uploadImg(File file, String path) {
        showLoadingPage();
        String url;
        MultipartBody body;
        if (colorType == 2) {
            url = "https://car.dealer.example/shop/uploadVideo";
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("video/*"), file))
                    .build();
        } else {
            url = "https://car.dealer.example/prodvider/uploadImg";
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
        }
        // The full URL is passed through HttpFacory.serverUrl before the request is built.
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl(url))
                .post(body)
                .build();
        // A new client is built for each upload, and enqueue runs the call asynchronously, so this
        // method returns before the upload finishes.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp runs enqueue callbacks on a background thread, so the loading view and
                // the toast go through Runableutils.mainthread.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // The loading view is removed on every response, before the body is parsed, so a
                // non-zero code or missing data still ends the loading state without a message.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // Reading the body happens on the OkHttp thread. Only the list and view updates
                // that follow are sent to the main thread.
                final ResultBean result = ResultBean.parseData(response.body().string(), FileBean.class);
                if (result != null) {
                    if (result.code == 0) {
                        final FileBean fileBean = (FileBean) result.data;
                        // Without a FileBean nothing is stored, and the local file is kept.
                        if (fileBean == null) return;
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                // Exterior result: it is written into the selected slot when that
                                // index exists, otherwise appended. Example: outPicSelectedPos 2
                                // with five entries fills slot 2, while outPicSelectedPos 5 with
                                // five entries adds a sixth.
                                if (colorType == 0) {
                                    if (outPaths.size() > outPicSelectedPos) {
                                        outPaths.get(outPicSelectedPos).setImgUrl(fileBean.getFilename());
                                    } else {
                                        UploadPictureBean bean = new UploadPictureBean();
                                        bean.setImgUrl(fileBean.getFilename());
                                        outPaths.add(bean);
                                    }
                                    outAdapter.setData(outPaths);
                                    outAdapter.notifyDataSetChanged();
                                    checkRequiredCondition();
                                    // The local file is deleted only after its server name is
                                    // stored. The video branch below deletes nothing.
                                    if (file != null) {
                                        file.delete();
                                    }
                                } else if (colorType == 1) {
                                    // Interior pictures are always appended, since only the add
                                    // cell starts an interior pick.
                                    UploadPictureBean bean = new UploadPictureBean();
                                    bean.setImgUrl(fileBean.getFilename());
                                    inPaths.add(bean);
                                    inAdapter.setData(inPaths);
                                    inAdapter.notifyDataSetChanged();
                                    if (file != null) {
                                        file.delete();
                                    }
                                } else if (colorType == 2) {
                                    // All four video values come from the server response.
                                    // videosTime is the text shown on screen, and videoTime is
                                    // what uploadCarInfo sends.
                                    videoUrl = fileBean.getVideoUrl();
                                    videoPic = fileBean.getVideoPic();
                                    videoTime = fileBean.getVideoTime();
                                    videosTime = fileBean.getVideosTime();
                                    // The add view stays disabled while a video is attached. The
                                    // delete button and clearValue enable it again.
                                    addVideoIv.setEnabled(false);
                                    deleteIv.setVisibility(View.VISIBLE);
                                    ivVideoPlay.setVisibility(View.VISIBLE);
                                    tvVideoTime.setVisibility(View.VISIBLE);
                                    tvVideoTime.setText(videosTime);
                                    // The server-returned cover image is shown in the add-video
                                    // view, with R.mipmap.car as the placeholder while it loads.
                                    Glide.with(getContext()).load(fileBean.getVideoPic())
                                            .apply(new RequestOptions().placeholder(R.mipmap.car))
                                            .into(addVideoIv);
                                } else if (colorType == 3) {
                                    //图片插入到编辑器中
                                    reporyLocalImgList.add(path);
                                    // The editor gets the server file name, so getEditData later
                                    // writes that name into the img tags of the submitted report.
                                    editInspectionReport.insertImage(fileBean.getFilename());
                                    reporyImgList.add(fileBean.getFilename());
                                    if (file != null) {
                                        file.delete();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
