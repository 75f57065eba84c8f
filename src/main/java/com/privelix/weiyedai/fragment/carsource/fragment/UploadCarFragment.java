/*
 * Builds the car listing upload form: a brand/vehicle choice, exterior and interior colours, up to
 * nine exterior and nine interior photos, one video, prices, a single sale scope and free-text
 * fields, then posts them all to the server. Each photo or video is uploaded on its own first. The
 * shared colorType field records which target (0 exterior, 1 interior, 2 video) was picked, and
 * uploadImg reads it to choose the endpoint and to route the returned file name or video data.
 * Pick results come back through onActivityResult, or through EventBus messages, and flow into
 * uploadImg, sometimes via mHandler. The upload button is enabled only once checkRequiredCondition
 * passes, and a successful save resets the form through clearValue.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.SelectColorActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.carsource.adapter.SaleScopeAdapter;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadCarFragment extends BaseFragment implements View.OnClickListener, SaleScopeAdapter.OnCheckboxSelectClick {

    @BindView(R.id.tv_selected_brand_vehicle)
    TextView tvSelectedBrand;
    @BindView(R.id.tv_selected_outcolor)
    TextView tvSelectOutcolor;
    @BindView(R.id.car_outpic_gridView)
    MyGridView outPicGv;
    @BindView(R.id.tv_selected_incolor)
    TextView tvSelectIncolor;
    @BindView(R.id.car_inpic_gridView)
    MyGridView inPicGv;
    @BindView(R.id.fragment_upload_car_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.fragment_upload_car_layout_sale_price)
    EditText editSalePrice;
    @BindView(R.id.fragment_upload_car_layout_msrp_price)
    EditText editMsrpPrice;
    @BindView(R.id.sale_scope_gv)
    MyGridView saleScopeGv;
    @BindView(R.id.fragment_upload_car_layout_details)
    EditText editDetails;
    @BindView(R.id.fragment_upload_car_layout_configuration)
    EditText editConfiguration;
    @BindView(R.id.fragment_upload_car_layout_upload)
    TextView tvUploadCar;

    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_outpic)
    TextView tvOutPic;
    @BindView(R.id.tv_inpic)
    TextView tvInPic;


    /**
     * Created in initView with this fragment and used for camera and gallery capture; its
     * getBitmapFilePath later turns the activity result into a file path.
     */
    private CreateBmpFactory mCreateBmpFactory;
    //照相和储存权限
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Root child view of the activity content, captured when the popup is shown so outside touches
     * on it can dismiss the popup.
     */
    private View parent;
    /**
     * Non-null only while the photo source popup is open; closePopupWindow sets it back to null,
     * so getPopupWindow builds a fresh one next time.
     */
    private PopupWindow popWindow;
    /**
     * Exterior photo slots, which always start with five placeholder beans that have a local path
     * of "1" and no image URL; later uploads fill those slots or are appended after them.
     */
    private ArrayList<UploadPictureBean> outPaths = new ArrayList<>();
    /**
     * Interior photos, which have no placeholders: each successful upload appends one bean and
     * each delete removes one.
     */
    private ArrayList<UploadPictureBean> inPaths = new ArrayList<>();
    private PhotoAdapter outAdapter;
    private PhotoAdapter inAdapter;
    /**
     * Maximum photo count handed to both PhotoAdapters, matching the nine-photo limit shown in the
     * section titles.
     */
    private int mNums = 9;
    /**
     * Exterior slot that the next exterior upload should fill; the upload response writes into
     * this index if it exists, otherwise it appends.
     */
    private int outPicSelectedPos = 0;

    /**
     * Moves a picked image path into uploadImg; message 546 carries the path as obj and is sent
     * from the CreateBmpFactory callbacks in onActivityResult.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 546:
                    String path = (String) msg.obj;
                    uploadImg(new File(path), path);
                    break;
            }
        }
    };
    private AlertDialog dialog;

    /**
     * Ids and video fields collected for the final save; videoTime is sent to the server while
     * videosTime is only shown under the video thumbnail.
     */
    private String vehicleId, brandId, inColorId, outColorId, videoUrl, videoPic, videoTime, videosTime;
    private String vehicleName, brandName, modelName;
    /**
     * Chosen sale scope value, from 1 to 4 as assigned in initData; 0 means no scope is selected
     * and the parameter is left out of the save.
     */
    private int isremote;
    private List<SaleScopeBean> scopeList = new ArrayList<>();
    private SaleScopeAdapter scopeAdapter;
    /**
     * Labels for the four sale scope options; position i in this array becomes a SaleScopeBean
     * with isremote i + 1.
     */
    private String[] scopeStr = {"可售多地", "可售本省", "可售本市", "可售全国"};
    /**
     * Upload target for the next uploadImg call: 0 exterior photo, 1 interior photo, 2 video. It
     * must be set before a picker is launched, because the asynchronous upload response reads it
     * again.
     */
    private int colorType;

    /**
     * EventBus entry point on the main thread. Type 1 carries a brand/model/vehicle choice; type 4
     * asks to run a capture action by permission type. Other types, including the type 2 this
     * fragment posts after saving, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        if (msgBean.getType() == 1) {
            brandId = msgBean.getBrandId();
            brandName = msgBean.getBrandName();
            modelName = msgBean.getModelName();
            vehicleId = msgBean.getVehicleId();
            vehicleName = msgBean.getVehicleName();
            tvSelectedBrand.setText(brandName + "/" + modelName + "/" + vehicleName);
        }
        // Permission type 3 repeats the add-video click path, so colorType is set to 2 before the
        // picker opens and the chosen file goes to the video endpoint.
        if (msgBean.getType() == 4) {
            if (msgBean.getPermissionType() == 1) {
                //拍照
                mCreateBmpFactory.OpenCamera();

            } else if (msgBean.getPermissionType() == 2) {
                //相册
                mCreateBmpFactory.OpenGallery();
            } else if (msgBean.getPermissionType() == 3) {
                //上传视频
                colorType = 2;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent, 104);
            }
        }
    }

    /**
     * Registers on each resume and unregisters in onDestroyView; the isRegistered check stops a
     * second register call, which EventBus rejects for a subscriber that is already registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the three adapters and their click callbacks; initData later fills the scope list that
     * the scope adapter was given here.
     */
    @Override
    public void initView(View view) {
        // Pan mode keeps a focused price or text field visible above the keyboard by shifting the
        // window instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tvOutPic.setText(Html.fromHtml("上传外观 <font><small>  （最多上传9张）<small></font>"));
        tvInPic.setText(Html.fromHtml("上传内饰 <font><small>  （最多上传9张）<small></font>"));
        tvVideo.setText(Html.fromHtml("上传视频 <font><small>  （最大上传50M）<small></font>"));
        mCreateBmpFactory = new CreateBmpFactory(this);
        //外观图片
        for (int i = 0; i < 5; i++) {
            UploadPictureBean picturePath = new UploadPictureBean();
            picturePath.setLocalPath("1");
            outPaths.add(picturePath);
        }
        // The exterior adapter receives the list that already holds five placeholder slots, so
        // five empty exterior cells show from the start.
        outAdapter = new PhotoAdapter(outPaths, mNums, 1, getContext());
        outPicGv.setAdapter(outAdapter);
        //内饰图片
        inAdapter = new PhotoAdapter(inPaths, mNums, 2, getContext());
        inPicGv.setAdapter(inAdapter);
        //销售范围
        scopeAdapter = new SaleScopeAdapter(getContext(), scopeList);
        saleScopeGv.setAdapter(scopeAdapter);
        scopeAdapter.setOnCheckboxSelectClick(this);
        outAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                // A position equal to the list size is treated as the trailing add cell and opens
                // the source popup; a click on an existing slot opens it only when that slot has
                // no uploaded URL yet. Either way the position is stored so the response knows
                // which slot to fill.
                if (position == outPaths.size()) {
                    outPicSelectedPos = position;
                    colorType = 0;
                    getPopupWindow();
                } else {
                    if (outPaths.get(position).getImgUrl() == null) {
                        outPicSelectedPos = position;
                        colorType = 0;
                        getPopupWindow();
                    }
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                // Indices below five are the fixed placeholder slots, so they are only emptied to
                // keep five cells. Later appended photos are removed outright, which shifts the
                // ones after them down by one.
                if (position < 5) {
                    outPaths.get(position).setImgUrl(null);
                } else {
                    outPaths.remove(position);
                }
                outAdapter.notifyDataSetChanged();
            }
        });
        // Interior photos are added only through the trailing add cell; clicking an existing
        // interior photo does nothing.
        inAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                if (position == inPaths.size()) {
                    colorType = 1;
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                inPaths.remove(position);
                inAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Builds one scope entry per label with isremote values 1, 2, 3 and 4, then refreshes the
        // grid adapter created in initView.
        for (int i = 0; i < scopeStr.length; i++) {
            SaleScopeBean saleScopeBean = new SaleScopeBean();
            saleScopeBean.setIsremote(i + 1);
            saleScopeBean.setName(scopeStr[i]);
            scopeList.add(saleScopeBean);
        }
        scopeAdapter.notifyDataSetChanged();
    }

    /**
     * The two colour labels and the scope grid trigger checkRequiredCondition from their own
     * result paths; only the sale price needs a text watcher.
     */
    @Override
    public void initListener() {
        tvSelectedBrand.setOnClickListener(this);
        tvSelectOutcolor.setOnClickListener(this);
        tvSelectIncolor.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        tvUploadCar.setOnClickListener(this);
        editSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入框改变的时候  查看是否满足上传规则
                checkRequiredCondition();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private boolean hasSelectScope;

    //检查必要条件是否满足
    private void checkRequiredCondition() {
        // The save button is enabled only when both colour labels and the sale price are non-blank
        // and a sale scope is selected. Brand, photos and video are not required here. For
        // example, a price of "  " trims to empty and keeps the button disabled.
        if (TextUtils.isEmpty(tvSelectOutcolor.getText().toString().trim()) || TextUtils.isEmpty(tvSelectIncolor.getText().toString().trim())
                ||
                TextUtils.isEmpty(editSalePrice.getText().toString().trim()) || !hasSelectScope) {
            tvUploadCar.setEnabled(false);
            tvUploadCar.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        } else {
            tvUploadCar.setEnabled(true);
            tvUploadCar.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        }
    }

    /**
     * Handles the form's own views and the three buttons of the photo popup, which
     * initPopuptWindow also points at this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request codes 101 to 104 select the onActivityResult branch. Codes 102 and 103 carry
            // the chosen colour id and name back, and code 104 carries the video Uri.
            case R.id.tv_selected_brand_vehicle:
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class).putExtra("type", 2), 101);
                break;
            case R.id.tv_selected_outcolor:
                // Colour choice depends on brandId, so both colour pickers are blocked until a
                // brand selection has arrived through onMessageEvent.
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(getActivity(), SelectColorActivity.class).putExtra("brandId", brandId).putExtra("outColorId", outColorId).putExtra("type", 1), 102);
                break;
            case R.id.tv_selected_incolor:
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请先选择品牌车系车款");
                    return;
                }
                startActivityForResult(new Intent(getActivity(), SelectColorActivity.class).putExtra("brandId", brandId).putExtra("inColorId", inColorId).putExtra("type", 2), 103);
                break;
            case R.id.fragment_upload_car_layout_add_video:
                // Video picking is gated on storage read access. Request code 322 is used when
                // it is missing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //上传视频
                    colorType = 2;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 104);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 322);
                }
                break;
            // Clears the video fields so uploadCarInfo leaves out the video parameters, and
            // re-enables the add button that a successful video upload disabled.
            case R.id.iv_delete:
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
            case R.id.tv_pup_camera:
                //相机
                closePopupWindow();
                // Every runtime request here asks for all three permissions together; only the
                // request code differs: 320 camera, 321 gallery, 322 video.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //拍照
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 320);
                }
                break;
            case R.id.tv_pup_phone_select:
                //手机相册
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                //取消
                closePopupWindow();
                break;
            case R.id.fragment_upload_car_layout_upload:
                // A false result from AppUtils.isClickable(2f) makes the tap do nothing, so no
                // save is started.
                if (!AppUtils.isClickable(2f)) {
                    return;
                }
                uploadCarInfo();
                break;
        }
    }

    /**
     * Collects the form into a parameter map and posts it. Optional values are added only when
     * present, so a blank MSRP, details or configuration field is simply not sent.
     */
    private void uploadCarInfo() {
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("vehicleId", vehicleId);
        params.put("outColorId", outColorId);
        params.put("inColorId", inColorId);

        // Exterior URLs skip empty slots, so unfilled placeholders are left out. The list is
        // joined by stripping the brackets from List.toString, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg, b.jpg", with a comma and a space between names. If every slot is empty, "files"
        // is not sent at all.
        if (outPaths != null && outPaths.size() > 0) {
            List<String> imgUrls = new ArrayList<>();
            if (outPaths != null && outPaths.size() > 0) {
                for (UploadPictureBean bean : outPaths) {
                    if (!TextUtils.isEmpty(bean.getImgUrl())) {
                        imgUrls.add(bean.getImgUrl());
                    }
                }
            }
            if (imgUrls != null && imgUrls.size() > 0) {
                params.put("files", imgUrls.toString().replace("[", "").replace("]", ""));
            }
        }
        // Interior beans are added only after a successful upload, so every entry carries a URL
        // and no empty check is applied. The same bracket stripping produces the "inFiles" value.
        if (inPaths != null && inPaths.size() > 0) {
            List<String> imgUrls = new ArrayList<>();
            if (inPaths != null && inPaths.size() > 0) {
                for (UploadPictureBean bean : inPaths) {
                    imgUrls.add(bean.getImgUrl());
                }
            }
            params.put("inFiles", imgUrls.toString().replace("[", "").replace("]", ""));
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
            params.put("videoTime", videoTime);
            params.put("videoPic", videoPic);
        }
        if (!TextUtils.isEmpty(editSalePrice.getText().toString().trim())) {
            params.put("price", editSalePrice.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editMsrpPrice.getText().toString().trim())) {
            params.put("msrp", editMsrpPrice.getText().toString().trim());
        }
        // isremote is 0 when no scope is selected, but the button check requires a scope, so a
        // save started from the button normally carries a value from 1 to 4.
        if (isremote != 0) {
            params.put("isremote", isremote);
        }
        if (!TextUtils.isEmpty(editDetails.getText().toString().trim())) {
            params.put("details", editDetails.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(editConfiguration.getText().toString().trim())) {
            params.put("configuration", editConfiguration.getText().toString().trim());
        }

        HttpFacory.create().doPost(getContext(), "https://car.example/app/shop/saveProduct", params, EventBusMsgBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Code 0 means the save succeeded. The type 2 message is for other subscribers,
                // since onMessageEvent here ignores it, and clearValue then resets the form for
                // the next car.
                if (resultBean.code == 0) {
                    AppUtils.showToast("已成功上传车辆");
                    // 发送消息
                    EventBus.getDefault().post(new EventBusMsgBean(2));

                    clearValue();
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String errorMessage) {
                removeLoadingPage();
                AppUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * Returns every field, list and view to the state initView and initData produce, including the
     * five empty exterior slots. It leaves the button disabled, matching a failed
     * checkRequiredCondition.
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
            UploadPictureBean picturePath = new UploadPictureBean();
            picturePath.setLocalPath("1");
            outPaths.add(picturePath);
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
        editMsrpPrice.setText("");
        // Clearing the selection flag and isremote together keeps them consistent with the
        // unselected scope beans, so the button stays disabled until a scope is chosen again.
        hasSelectScope = false;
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


    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_car_layout;
    }

    /**
     * Acts as a toggle: if a popup already exists it is closed and no new one opens, so a second
     * add tap while it is open only dismisses it.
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

        // Shows the camera/gallery/cancel sheet at the bottom of the screen and dims the whole
        // window to alpha 0.7. closePopupWindow restores alpha 1, so every path that hides the
        // sheet should go through it.
        parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View popId = LayoutInflater.from(getContext()).inflate(R.layout.my_phone_pup, null);// 引入窗口配置文件
        popWindow = new PopupWindow(popId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

        // 设置点击窗口外边窗口消失
        parent.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the root content view while the sheet is open closes it and consumes
            // the event.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });

        // 设置各个按钮的监听
        TextView photograph = (TextView) popId.findViewById(R.id.tv_pup_camera);      //拍照
        TextView phoneSelect = (TextView) popId.findViewById(R.id.tv_pup_phone_select);    //相册
        TextView cancel = (TextView) popId.findViewById(R.id.tv_pup_cancel);        //取消

        // The three popup buttons reuse onClick, where each case first closes the popup and then
        // acts.
        photograph.setOnClickListener(this);
        cancel.setOnClickListener(this);
        phoneSelect.setOnClickListener(this);

    }


    // 关闭窗口并恢复背景透明度
    private void closePopupWindow() {
        // Does nothing unless the popup is currently showing. Nulling the field is what lets
        // getPopupWindow create a new popup next time.
        if (null != popWindow && popWindow.isShowing()) {

            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // From API 23 on, the camera opens only once runtime permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so the camera opens at once.
            // From API 23 a missing camera grant shows an explanation dialog instead of opening
            // the camera.
            if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {  //没有权限
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }

        } else {
            mCreateBmpFactory.OpenCamera();
        }

    }

    /**
     * Non-cancelable prompt: the positive button requests the three permissions under code 321,
     * and the negative button finishes the host activity instead of just closing the dialog.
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
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();

    }

    private void startRequestPermission() {
        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
    }

    /**
     * Kept in the dialog field so the settings-return branch of onActivityResult can dismiss it
     * once the camera permission is granted; declining also finishes the host activity.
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
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 关闭页面
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens this app's system details page; its result returns under request code 123.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * Camera (320) and gallery (321) results are handed to CreateBmpFactory before the null-data
     * check, so a result with a null Intent still reaches getBitmapFilePath. Every later branch
     * needs a non-null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        Message msg = new Message();
                        msg.obj = path;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // On return from app settings, the camera permission is checked again. If it is still
            // missing, the settings prompt is shown once more; if granted, the camera opens. The
            // result is also passed to getBitmapFilePath in the same way as the 320 and 321 codes.
            case 123:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) { //判断这个权限是否已经授权过
                        //提示用户手动开启
                        showDialogTipUserGoToAppSettting();
                    } else {
                        //已经获取了权限，这边直接做action操作
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        mCreateBmpFactory.OpenCamera();
                    }
                }
                mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                    @Override
                    public void onFilish(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            Message msg = new Message();
                            msg.obj = path;
                            msg.what = 546;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
                break;
            // The colour picker returns its id under the key it was launched with and its display
            // name under "smallColorName"; the label text is what checkRequiredCondition tests.
            case 102:
                //外观颜色选择
                outColorId = data.getStringExtra("outColorId");
                String outColor = data.getStringExtra("smallColorName");
                tvSelectOutcolor.setText(outColor);
                checkRequiredCondition();
                break;
            case 103:
                //内饰颜色选择
                inColorId = data.getStringExtra("inColorId");
                String inColor = data.getStringExtra("smallColorName");
                tvSelectIncolor.setText(inColor);
                checkRequiredCondition();
                break;
            case 104:
                //video视频
                try {
                    // Resolves the picked video Uri to a file path and uploads it with colorType
                    // already set to 2. Any exception, including a failed cursor lookup in
                    // getPath, shows a retry toast, while an OutOfMemoryError is caught with no
                    // message.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = getPath(uri);
                        File file = new File(path);
                        if (file != null)
                            uploadImg(file, path);
                    }
                } catch (Exception e) {
                    ToastUtils.show("视频读取失败，请重新选择");
                } catch (OutOfMemoryError e) {
                }
                break;
        }
    }

    /**
     * 根据选择视频后返回的uri获取文件的path路径
     *
     * @param uri
     * @return
     */
    private String getPath(Uri uri) {
        // Reads the file path column for the Uri through the activity's managed query and returns
        // the value from the first row.
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void uploadImg(File file, final String path) {
        final Context appContext = getContext().getApplicationContext();
        showLoadingPage();
        String url = "";
        MultipartBody body = null;
        if (colorType == 2) {
            url = "https://car.example/shop/uploadVideo";
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")//添加其它信息
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file))//添加视频信息
                    .build();
        } else {
            url = "https://car.example/prodvider/uploadImg";
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", "")//添加其它信息
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))//添加图片信息
                    .build();

        }
        // The endpoint string is passed through HttpFacory.serverUrl before it is used, and each
        // upload builds its own OkHttpClient.
        final Request request = new Request.Builder()
                .url(HttpFacory.serverUrl(url))
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        // OkHttp's enqueue callbacks run off the main thread, so every view or list change below
        // is wrapped in Runableutils.mainthread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        //上传失败
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                Log.i("UploadFileErrorMsg：", String.valueOf(e.getMessage()));
                // For photo uploads, a failure also removes MediaStore image rows whose data
                // column equals the local path; video files are not touched.
                if (colorType != 2) {
                    //上传失败 将本地图片删除
                    int num = appContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path});
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });

                // The loading page is removed on any HTTP response before parsing. A non-zero code
                // or missing data then ends the call silently, with no toast.
                ResultBean resultBean = ResultBean.parseData(response.body().string(), FileBean.class);
                if (resultBean != null && resultBean.code == 0) {
                    final FileBean data = (FileBean) resultBean.data;
                    if (data == null) {
                        return;
                    }
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            // colorType is read when the response arrives, not when the request
                            // starts, so it must not change while an upload is running or the
                            // result lands in the wrong section.
                            if (colorType == 0) {
                                //上传外观图片
                                if (outPaths.size() > outPicSelectedPos) {
                                    // Fills the stored slot when it exists. For example, with five
                                    // slots and outPicSelectedPos 2, slot 2 gets the file name;
                                    // with outPicSelectedPos 5, the name is appended as a sixth
                                    // entry.
                                    outPaths.get(outPicSelectedPos).setImgUrl(data.getFilename());
                                } else {
                                    UploadPictureBean picturePath = new UploadPictureBean();
                                    picturePath.setImgUrl(data.getFilename());
                                    outPaths.add(picturePath);
                                }
                                outAdapter.setData(outPaths);
                                // After a successful photo upload the local copy is deleted, since
                                // only the returned server file name is kept.
                                if (file != null)
                                    file.delete();
                            } else if (colorType == 1) {
                                //上传内饰图片
                                UploadPictureBean picturePath = new UploadPictureBean();
                                picturePath.setImgUrl(data.getFilename());
                                inPaths.add(picturePath);
                                inAdapter.setData(inPaths);
                                if (file != null)
                                    file.delete();
                            } else if (colorType == 2) {
                                //上传视频
                                videoUrl = data.getVideoUrl();
                                videoPic = data.getVideoPic();
                                videoTime = data.getVideoTime();
                                videosTime = data.getVideosTime();

                                // Disabling the add button leaves the delete icon as the only way
                                // to replace the video; that path re-enables the button.
                                addVideoIv.setEnabled(false);
                                deleteIv.setVisibility(View.VISIBLE);
                                ivVideoPlay.setVisibility(View.VISIBLE);
                                tvVideoTime.setVisibility(View.VISIBLE);
                                tvVideoTime.setText(videosTime);
                                Glide.with(getContext()).load(data.getVideoPic()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addVideoIv);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The sale scope grid works as single choice: tapping the selected entry clears it and resets
     * isremote to 0, while tapping any other entry selects it alone and takes its isremote value.
     * For example, tapping position 2 sets isremote to 3 and unselects the other three entries.
     */
    @Override
    public void onCheckClick(int position) {
        if (scopeList.get(position).isSelected()) {
            isremote = 0;
            hasSelectScope = false;
            scopeList.get(position).setSelected(false);
        } else {
            isremote = scopeList.get(position).getIsremote();
            hasSelectScope = true;
            for (int i = 0; i < scopeList.size(); i++) {
                if (i == position) {
                    scopeList.get(i).setSelected(true);
                } else {
                    scopeList.get(i).setSelected(false);
                }
            }
        }
        //改变后检查是否满足发表资格
        checkRequiredCondition();
        scopeAdapter.notifyDataSetChanged();
    }
}
