/*
 * Lets the user compose an image-and-text news item: a title, a rich-text body with inline images,
 * one or three thumbnail images, and brand, car-type and model label IDs, which are then posted in
 * one request. Images come from the camera or the gallery through a bottom popup. CreateBmpFactory
 * hands back a local file path in onActivityResult, mHandler passes it to uploadImg, and the
 * uploaded file name goes into the editor or the thumbnail grid depending on seletePicType. Each
 * label kind is filled from a SelectParentLabelActivity result under its own request code and kept
 * as an ID list beside a tag list with the same order. The submit button is enabled only when the
 * title is non-blank and the thumbnail count matches thumType (one image for 1, three for 2), and
 * that check is rerun after every change to either.
 */
package com.privelix.weiyedai.fragment.infomation.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.infomation.activity.SelectParentLabelActivity;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.MyGridView;
import com.privelix.weiyedai.view.TagContainerLayout;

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

//发布图文资讯页面
public class PublishTextInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Non-null while the picker popup exists; getPopupWindow uses it as a toggle, so a second tap
     * closes the popup instead of opening another.
     */
    private PopupWindow popWindow;
    /**
     * First child of the activity's content view. It anchors the popup, and its touch listener
     * closes the popup when the user taps outside it.
     */
    private View parent;
    /**
     * The order here matters: index 0 (camera) and index 1 (read storage) are looked up by
     * position in openCamera, onActivityResult and onRequestPermissionsResult. All three
     * permissions are requested together, but only those two are checked by index.
     */
    private String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 1 when the camera item was tapped, 2 for the gallery. It is read after a permission result
     * or a return from settings to pick which picker to open. At its initial 0 the index
     * expressions fall to 1 (storage), and neither picker opens.
     */
    private int isCarmer;
    private CreateBmpFactory mCreateBmpFactory;
    @BindView(R.id.fragment_publish_text_info_layout_submit)
    TextView tvSubmit;
    @BindView(R.id.thum_pic_gv)
    MyGridView thumPicGv;
    private PhotoAdapter thumAdapter;
    /**
     * Uploaded thumbnails, the same list given to thumAdapter. Its size compared against thumType
     * decides whether submit is enabled, and its URLs become "thumUrls".
     */
    private ArrayList<UploadPictureBean> thumPaths = new ArrayList<>();
    /**
     * 1 means the one-thumbnail layout and 2 the three-thumbnail layout. It is sent unchanged as
     * the "thumType" parameter.
     */
    private int thumType = 1 ;
    /**
     * 1 routes the next uploaded image into the rich-text editor and 2 into the thumbnail grid. It
     * is set before the popup opens and read only when the upload finishes.
     */
    private int seletePicType;
    @BindView(R.id.fragment_publish_text_info_layout_title)
    EditText editeTitle;
    @BindView(R.id.et_new_content)
    RichTextEditor editContent;
    @BindView(R.id.fragment_publish_text_info_layout_content_pic)
    ImageView ivReportUpload;
    //缩略图样式
    @BindView(R.id.fragment_publish_text_info_layout_thum_group)
    RadioGroup thumGroup;
    @BindView(R.id.fragment_publish_text_info_layout_thum_onepic)
    RadioButton thumOnePic;
    @BindView(R.id.fragment_publish_text_info_layout_thum_threepic)
    RadioButton thumThreePic;
    /**
     * Server file names of images inserted into the editor, appended once per successful editor
     * upload.
     */
    private List<String> reporyImgList = new ArrayList<>();
    /**
     * Local paths of editor images, appended in step with reporyImgList.
     */
    private List<String> reporyLocalImgList = new ArrayList<>();
    @BindView(R.id.fragment_publish_text_layout_select_brandlabel)
    TextView tvSelectBrandLabel;
    @BindView(R.id.fragment_publish_text_layout_select_cartype)
    TextView tvSelectCartypeLabel;
    @BindView(R.id.fragment_publish_text_layout_select_model)
    TextView tvSelectModelLabel;
    // 品牌标签集合
    @BindView(R.id.fragment_publish_text_layout_brand_labels)
    TagContainerLayout brandLabelTag;
    //车型标签集合
    @BindView(R.id.fragment_publish_text_layout_cartype_labels)
    TagContainerLayout cartypeLabelTag;
    //车系标签集合
    @BindView(R.id.fragment_publish_text_layout_model_labels)
    TagContainerLayout modelLabelTag;
    /**
     * The three tag lists line up by index with the ID lists below. Every delete handler removes
     * the same position from both lists, so the two must always stay the same length and order.
     */
    private ArrayList<ConditionBean> brandTagList = new ArrayList<>();
    private ArrayList<ConditionBean> carTypeTagList = new ArrayList<>();
    private ArrayList<ConditionBean> modelTagList = new ArrayList<>();
    /**
     * These are replaced by the list returned from the picker, so after a result they are no
     * longer the instances created here. getLabelLength and submit both check them for null.
     */
    private ArrayList<String> brandIds = new ArrayList<>();
    private ArrayList<String> carTypeIds = new ArrayList<>();
    private ArrayList<String> modelIds = new ArrayList<>();
    /**
     * Holds the go-to-settings dialog so it can be dismissed once the user returns from settings
     * with permission granted.
     */
    private AlertDialog dialog;


    @Override
    public void initData() {

    }

    /**
     * Created with the fragment, so its messages are handled on the main thread. A what of 546
     * carries a local image path, which is turned into a File and uploaded.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==546){//图片回调
                String picPath = (String) msg.obj;
                File file = new File(picPath);
                uploadImg(file,picPath);
            }
        }
    };
    /**
     * The adapter shares thumPaths, so changes to the list show up after a notify or a setData
     * call. A click at index thumPaths.size(), one past the last image, opens the picker in
     * thumbnail mode, while clicks on existing images do nothing.
     */
    @Override
    public void initView(View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mCreateBmpFactory = new CreateBmpFactory(this);
        thumAdapter = new PhotoAdapter(thumPaths,1,2,getContext());
        thumPicGv.setAdapter(thumAdapter);
        thumAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int position) {
                if(position==thumPaths.size()){
                    seletePicType = 2;
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int position) {
                thumPaths.remove(position);
                thumAdapter.notifyDataSetChanged();
                // Same rule as the title watcher. For example, with thumType 2 and three images,
                // deleting one leaves a size of 2 and disables submit.
                boolean ready = !TextUtils.isEmpty(editeTitle.getText().toString().trim()) && ((thumType == 1 && thumPaths.size() == 1) || (thumType == 2 && thumPaths.size() == 3));
                tvSubmit.setEnabled(ready);
                tvSubmit.setBackgroundResource(ready ? R.drawable.shape_blue_circle_corner_20_radis_bg : R.drawable.shape_deep_gray_20_radis_bg);
            }
        });
    }

    @Override
    public void initListener() {
        // The tag listeners are wired before the click listeners, so brand, car-type and model
        // deletes work as soon as the view is ready.
        initTagListener();
        ivReportUpload.setOnClickListener(this);
        tvSelectBrandLabel.setOnClickListener(this);
        tvSelectCartypeLabel.setOnClickListener(this);
        tvSelectModelLabel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Only onTextChanged acts. It re-evaluates submit on every keystroke and shows the title
        // in bold whenever it has non-blank text.
        editeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())){
                    //如果缩略图是一张
                    if (thumType==1 && thumPaths.size()==1){
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                    }else if (thumType ==2 && thumPaths.size()==3){//如果是三张
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                    }else {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                    }
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        thumGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching layouts throws away every thumbnail already uploaded, so the user must
                // pick images again for the new count.
                thumPaths.clear();
                switch (checkedId){
                    case R.id.fragment_publish_text_info_layout_thum_onepic:
                        thumType=1;
                        // The adapter is given 1 or 3 to match the chosen layout, and the selected
                        // option is shown in blue and bold.
                        thumAdapter.setNums(1);
                        thumOnePic.setTextColor(getResources().getColor(R.color.order_blue));
                        thumThreePic.setTextColor(getResources().getColor(R.color.text_color));
                        thumOnePic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        thumThreePic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.fragment_publish_text_info_layout_thum_threepic:
                        thumType=2;
                        thumAdapter.setNums(3);
                        thumOnePic.setTextColor(getResources().getColor(R.color.text_color));
                        thumThreePic.setTextColor(getResources().getColor(R.color.order_blue));
                        thumOnePic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        thumThreePic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                }
                // thumPaths was just cleared, so with a size of 0 this always reaches the last
                // branch and disables submit after a switch.
                if (thumType==1 && thumPaths.size()==1){
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                }else if (thumType == 2 && thumPaths.size()==3){
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                }else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when AppUtils.isClickable(1.0f) is false, so the click is ignored. This
        // method also receives clicks from the popup items, because initPopuptWindow registers
        // this fragment on them.
        if (!AppUtils.isClickable(1.0f)) return;
        switch (v.getId()){
            case R.id.fragment_publish_text_info_layout_content_pic://编辑框图片
                seletePicType = 1;
                getPopupWindow();
                break;
            case R.id.fragment_publish_text_layout_select_brandlabel://添加品牌标签（获取品牌标签数据）
                // Each picker gets the IDs already chosen for its kind, the type (1, 2 or 3) and
                // the total label count from all three kinds. Its result comes back under 1001,
                // 1002 or 1003.
                startActivityForResult(new Intent(getContext(),SelectParentLabelActivity.class).putStringArrayListExtra("labelIds",brandIds).
                        putExtra("type",1).putExtra("labelLength",getLabelLength()),1001);
                break;
            case R.id.fragment_publish_text_layout_select_cartype://添加车型标签（获取车型标签数据）
                startActivityForResult(new Intent(getContext(), SelectParentLabelActivity.class).putStringArrayListExtra("labelIds",carTypeIds).
                        putExtra("type", 2).putExtra("labelLength",getLabelLength()), 1002);
                break;
            case R.id.fragment_publish_text_layout_select_model://添加车系标签（获取车系标签数据）
                // Models can only be chosen after at least one brand, and the chosen brand IDs are
                // passed so the picker can work with them.
                if (brandIds == null || brandIds.size() == 0) {
                    ToastUtils.show("请先选择品牌标签后再选择车系");
                } else {
                    startActivityForResult(new Intent(getContext(), SelectParentLabelActivity.class).putStringArrayListExtra("brandIds",brandIds).
                            putExtra("type", 3).putStringArrayListExtra("labelIds", modelIds).putExtra("labelLength",getLabelLength()), 1003);
                }
                break;
            case R.id.fragment_publish_text_info_layout_submit://提交发布
                // Publishing needs at least one label of any kind. If any ID list is null because
                // a picker returned no such extra, the tap does nothing and no toast appears.
                if(brandIds!=null && carTypeIds !=null && modelIds != null){
                    if (brandIds.size()+carTypeIds.size()+modelIds.size()>0){
                        publishTextInfomation();
                    }else {
                        ToastUtils.show("请在品牌、车型或车系中选择至少一个标签");
                    }
                }
                break;
            case R.id.tv_pup_camera:
                this.isCarmer=1;
                closePopupWindow();
                // Only CAMERA is checked here, but all three permissions are requested under 321.
                // The answer arrives in onRequestPermissionsResult, which uses isCarmer to decide.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                }
                break;
            case R.id.tv_pup_phone_select:
                this.isCarmer=2;
                closePopupWindow();
                // For the gallery only read-storage is checked before opening. Otherwise the same
                // three-permission request is made.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
        }
    }
    /*
    * 获取标签总长度
    * */
    private int getLabelLength() {
        List mlabels = new ArrayList();
        if (brandIds != null && brandIds.size() > 0)
            mlabels.addAll(brandIds);
        if (carTypeIds != null && carTypeIds.size() > 0)
            mlabels.addAll(carTypeIds);
        if (modelIds != null && modelIds.size() > 0)
            mlabels.addAll(modelIds);
        return mlabels.size();
    }

    /**
     * Removes only the ordinary space character. Tabs and line breaks stay.
     */
    private String removeAllSpace(String content) {
        return content.replace(" ", "");
    }

    /**
     * Walks the editor's blocks in order, adding text as it is and each image as an img tag whose
     * src is the path given to insertImage, which is the server file name. For example, the blocks
     * "Hi", image a.jpg, "there" produce Hi<img src="a.jpg"/>there. Any exception is printed, and
     * whatever was built so far is returned.
     */
    private String getEditData() {
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = editContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    //发布图文资讯
    private void publishTextInfomation(){
        // The loading page shown here is removed in both the success and the error callback.
        showLoadingPage();
        Map<String,Object> params = new HashMap<>();
        params.put("title",editeTitle.getText().toString().trim());
        params.put("type",1);
        params.put("getType",1);
        params.put("thumType",thumType);
        // Thumbnails with an empty URL are skipped. List.toString with its brackets stripped joins
        // the URLs with ", ", so [a, b] is sent as "a, b".
        if (thumPaths!=null && thumPaths.size()>0){
            List<String> picPaths = new ArrayList<>();
            if (thumPaths!=null && thumPaths.size()>0){
                for(UploadPictureBean mPhotoItem:thumPaths){
                    if(!TextUtils.isEmpty(mPhotoItem.getImgUrl())){
                        picPaths.add(mPhotoItem.getImgUrl());
                    }
                }
            }
            if (picPaths != null && picPaths.size() > 0)
                params.put("thumUrls", picPaths.toString().replace("[", "").replace("]", ""));
        }
        // getEditData runs twice here and rebuilds the text each time. A body that builds to an
        // empty string sends no "content" key at all.
        if (!TextUtils.isEmpty(getEditData()))
            params.put("content","<p>" + getEditData() + "</p>");
        // Label IDs are joined in the order brands, car types, models, in the same ", " style. For
        // example, brands [3, 7] and models [12] give "3, 7, 12".
        List mlabels = new ArrayList();
        if (brandIds != null && brandIds.size() > 0)
            mlabels.addAll(brandIds);
        if (carTypeIds != null && carTypeIds.size() > 0)
            mlabels.addAll(carTypeIds);
        if (modelIds != null && modelIds.size() > 0)
            mlabels.addAll(modelIds);
        if (mlabels != null && mlabels.size() > 0)
            params.put("labelIds", mlabels.toString().replace("[", "").replace("]", ""));
        // On code 0, an empty InfomationBean is posted on EventBus so subscribers hear of the new
        // item, and the hosting activity closes. Any other code shows the server's msg and keeps
        // the form as it is.
        HttpFacory.create().doPost(getContext(), "https://news.carinfo.example/app/provider/saveNews", params, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                removeLoadingPage();
                if (result.code==0){
                    ToastUtils.show("发布成功");
                    EventBus.getDefault().post(new InfomationBean());
                    getActivity().finish();
                }else {
                    AppUtils.showToast(result.msg);
                }
            }
            @Override
            public void error(int error, String message) {
                removeLoadingPage();
                AppUtils.showToast(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_text_info_layout;
    }
    //控制窗口的显示与隐藏
    private void getPopupWindow() {
        if (null != popWindow) {
            closePopupWindow();
            return;
        } else {
            initPopuptWindow();
        }
    }

    @SuppressLint("InflateParams")
    protected void initPopuptWindow() {
        parent =  ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // 获取自定义布局的视图
        @SuppressLint("InflateParams") View customView = LayoutInflater.from(getContext()).inflate(
                R.layout.my_phone_pup, null);
        // 创建PopupWindow实例
        popWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示PopupWindow窗口
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景半透明
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        // Consumes every touch on the underlying content view while the popup is up, closing it on
        // the first touch.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });
        TextView cameraText = (TextView) customView.findViewById(R.id.tv_pup_camera);
        TextView cancel  = (TextView) customView.findViewById(R.id.tv_pup_cancel);
        TextView photoSelect = (TextView) customView.findViewById(R.id.tv_pup_phone_select);
        cameraText.setOnClickListener(this);
        cancel.setOnClickListener(this);
        photoSelect.setOnClickListener(this);
    }
    private void closePopupWindow() {
        // Acts only on a popup that is still showing. It clears the field so the next
        // getPopupWindow call opens a fresh popup.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }
    private void openCamera() {
        // From API 23 on, the camera permission is checked again before opening, and a denial
        // leads to the re-request dialog. On older versions permissions are granted at install, so
        // the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }


    private void showDialogTipUserRequestPermission() {
        // The dialog cannot be dismissed by tapping outside it. "Open now" makes the same 321
        // request again, and "Cancel" closes the hosting activity.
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

    private void startRequestPermission() {
        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in the field so onActivityResult can dismiss it after the user comes back from
        // settings with permission granted. "Cancel" closes the hosting activity.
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
                .setCancelable(false)
                .show();
    }

    /**
     * Opens this app's system details screen under request code 123. When the user returns,
     * onActivityResult checks the permission again.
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
        // For picker results under 321 or 320, CreateBmpFactory works out the image file. A
        // non-empty path is sent to mHandler as a 546 message, which starts the upload.
        if(requestCode==321 || requestCode==320){
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String mPath) {
                    if(!TextUtils.isEmpty(mPath)){
                        Message msg = new Message();
                        msg.obj = mPath;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
        // The picker branches below read extras from data, so they do not run when no Intent
        // returns; the settings return (123) carries none and is still handled.
        if (data == null && requestCode != 123) {
            return;
        }
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Checks the permission for the picker the user tapped: camera when isCarmer is 1,
                // and read-storage otherwise. If it is still denied, the settings dialog is shown
                // again.
                if (ContextCompat.checkSelfPermission(getContext(), permissions[isCarmer == 1 ? 0 : 1]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    // The settings dialog is dismissed once permission is found granted, before
                    // the camera or gallery opens.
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
            // The settings return is also passed to CreateBmpFactory, and any non-empty path it
            // yields is uploaded like a picker result.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String mPath) {
                    if(!TextUtils.isEmpty(mPath)){
                        Message msg = new Message();
                        msg.obj = mPath;
                        msg.what = 546;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }else if(requestCode==1001){//品牌
            // The ID list is replaced outright, but the tags are rebuilt only when names come
            // back. An empty or missing name list leaves the old tags beside the new IDs. Brand
            // tags are type 7.
            this.brandIds = data.getStringArrayListExtra("brandIds");
            ArrayList<String> blandNames = data.getStringArrayListExtra("brandNames");
            if(blandNames!=null && blandNames.size()>0){
                brandTagList.clear();
                for(int i=0;i<blandNames.size();i++){
                    ConditionBean brandBean = new ConditionBean();
                    brandBean.setText(blandNames.get(i));
                    brandBean.setType(7);
                    brandTagList.add(brandBean);
                }
                brandLabelTag.setTags(brandTagList);
            }
        }else if(requestCode == 1002){//车型
            // Handled the same way as brands, with the "carTypeIds" and "carTypeNames" extras and
            // tags of type 8.
            this.carTypeIds = data.getStringArrayListExtra("carTypeIds");
            ArrayList<String> carTypeNames = data.getStringArrayListExtra("carTypeNames");
            if(carTypeNames!=null && carTypeNames.size()>0){
                carTypeTagList.clear();
                for(int i=0;i<carTypeNames.size();i++){
                    ConditionBean carTypeBean = new ConditionBean();
                    carTypeBean.setText(carTypeNames.get(i));
                    carTypeBean.setType(8);
                    carTypeTagList.add(carTypeBean);
                }
                cartypeLabelTag.setTags(carTypeTagList);
            }
        }else if(requestCode == 1003){//车系
            // Each returned label supplies the tag text, its category name (stored as brandName,
            // which the brand delete handler matches to remove dependent models) and its ID. The
            // IDs are cleared and rebuilt together with the tags so the two stay aligned.
            List<LabelCategoryBean.LabelBean> models = (List<LabelCategoryBean.LabelBean>) data.getExtras().getSerializable("modelLabels");
            if(models!=null && models.size()>0){
                modelTagList.clear();
                modelIds.clear();
                for(int i=0;i<models.size();i++){
                    ConditionBean carTypeBean = new ConditionBean();
                    carTypeBean.setText(models.get(i).getName());
                    carTypeBean.setType(9);
                    carTypeBean.setBrandName(models.get(i).getCategoryName());
                    modelIds.add(models.get(i).getId());
                    modelTagList.add(carTypeBean);
                }
                modelLabelTag.setTags(modelTagList);
            }
        }
    }

    /**
     * Sends the file as a multipart form with an empty "fileType" field, using a new OkHttpClient
     * for each call. Both callbacks run off the main thread, so every UI change is posted through
     * Runableutils.mainthread.
     */
    private void uploadImg(File file, String path){
        showLoadingPage();
        MultipartBody mBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType","")
                .addFormDataPart("file",file.getName(),RequestBody.create(MediaType.parse("image/*"),file)).build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.carinfo.example/prodvider/uploadImg"))
                .post(mBody)
                .build();
        //new 调用网络请求类
        OkHttpClient client = new OkHttpClient();
        //执行请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                // The message is logged with an empty tag, and +"" keeps a null message from
                // passing null to Log.i.
                Log.i("",e.getMessage()+"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // A response that cannot be parsed or has a non-zero code is dropped without a
                // message, and the local file is kept. The local file is deleted only after a
                // successful upload.
                ResultBean bean = ResultBean.parseData(response.body().string(), FileBean.class);
                if(bean==null || bean.code!= 0)
                    return;
                if(file!=null)
                    file.delete();
                final FileBean fileBean = (FileBean) bean.data;
                if(fileBean == null){
                    return;
                }
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        // seletePicType is read when the upload finishes, not when it started. A
                        // value of 1 inserts the server file name into the editor at the cursor,
                        // and 2 adds a thumbnail and reruns the submit check.
                        if (seletePicType == 1) {
                            reporyLocalImgList.add(path);
                            editContent.insertImage(fileBean.getFilename());
                            reporyImgList.add(fileBean.getFilename());
                        } else if (seletePicType == 2) {
                            UploadPictureBean data = new UploadPictureBean();
                            data.setImgUrl(fileBean.getFilename());
                            thumPaths.add(data);
                            // For example, with thumType 2 the third successful upload brings the
                            // size to 3, which enables submit if the title is non-blank.
                            thumAdapter.setData(thumPaths);
                            if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())) {
                                if (thumType == 1 && thumPaths.size() == 1) {
                                    tvSubmit.setEnabled(true);
                                    tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                                } else if (thumType == 2 && thumPaths.size() == 3) {
                                    tvSubmit.setEnabled(true);
                                    tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                                } else {
                                    tvSubmit.setEnabled(false);
                                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                                }
                                editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                tvSubmit.setEnabled(false);
                                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                                editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 321 is handled here. permissions lists CAMERA first and storage read
        // second; the camera entry decides for the camera and the storage entry for the gallery.
        // If permission is denied and no rationale should be shown (the user chose not to be
        // asked again), the settings dialog opens; otherwise the activity is closed.
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // isCarmer 1 reads the camera result at index 0, and any other value reads the
                // storage result at index 1.
                int index = this.isCarmer == 1 ? 0 : 1;
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[index])) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        getActivity().finish();
                    }
                } else {
                    if(this.isCarmer==1){
                        mCreateBmpFactory.OpenCamera();
                    }else if(this.isCarmer ==2){
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
        }
    }

    /**
     * Connects the delete and reset actions of the three tag rows so that each action keeps the ID
     * list and the tag list of its kind in step.
     */
    private void initTagListener() {
        brandLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Before a brand is removed, every model tag whose brandName equals that brand's
                // text is collected along with the ID at the same index. For example, deleting
                // brand A from models [A1 under A, B1 under B] removes A1 and its ID. This runs
                // before the brand removal because it reads brandTagList at position.
                if (modelTagList != null && modelTagList.size() > 0) {
                    List<ConditionBean> deletes = new ArrayList<>();
                    List<String> deleteItems = new ArrayList<>();
                    for (int i = 0; i < modelTagList.size(); i++) {
                        if (!TextUtils.isEmpty(modelTagList.get(i).getBrandName()) && modelTagList.get(i).getBrandName().equals(brandTagList.get(position).getText())) {
                            deletes.add(modelTagList.get(i));
                            deleteItems.add(modelIds.get(i));
                        }
                    }
                    // removeAll removes every equal entry, so a model ID that appears twice is
                    // removed in both places.
                    modelIds.removeAll(deleteItems);
                    modelTagList.removeAll(deletes);
                    modelLabelTag.setTags(modelTagList);
                }
                brandIds.remove(position);
                brandTagList.remove(position);
                brandLabelTag.setTags(brandTagList);
            }
            @Override
            public void onItemResetClick() {
                // Resetting brands also clears every model, since models are chosen under brands.
                brandIds.clear();
                brandTagList.clear();
                brandLabelTag.setTags(brandTagList);
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
        cartypeLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Car types have no dependants, so only the tag at this position and its ID are
                // removed.
                carTypeIds.remove(position);
                carTypeTagList.remove(position);
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemResetClick() {
                carTypeIds.clear();
                carTypeTagList.clear();
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
        modelLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Removes the model at this position from the ID list and the tag list together,
                // which keeps the two aligned.
                modelIds.remove(position);
                modelTagList.remove(position);
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemResetClick() {
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
    }
}
