/*
 * Loads an existing illustrated news article by id and lets the user edit its title, rich-text
 * body, thumbnail layout and brand, car-type and model labels, then posts the edited article back
 * to the server. The detail response fills the screen through setData, which also seeds three
 * pairs of parallel id and tag lists. The label pickers, the tag delete handlers and the submit
 * request all share those lists. Pictures come from the camera or gallery through a bottom popup
 * and a runtime-permission flow; each picked file goes to mHandler, is uploaded with OkHttp, and
 * its server filename lands in the editor or the thumbnail grid depending on seletePicType. Most
 * edits re-check the submit button against the thumbnail count the chosen layout needs, and a
 * successful update posts an EventBus event before the screen closes.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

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
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.fragment.carsource.adapter.PhotoAdapter;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.MyUtils;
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

/**
 * Implements View.OnClickListener so one onClick serves the title bar, the label selectors, submit
 * and the popup's three buttons, which initPopuptWindow wires to this same listener.
 */
public class ModifyTextInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    /**
     * Holds the article body as alternating text and image blocks; dealWithContent fills it from
     * the loaded HTML and getEditData reads it back for submit.
     */
    @BindView(R.id.et_new_content)
    RichTextEditor editContent;
    @BindView(R.id.activity_modify_text_info_layout_content_pic)
    ImageView ivReportUpload;
    @BindView(R.id.activity_modify_text_info_layout_title)
    EditText editeTitle;
    @BindView(R.id.activity_modify_text_info_layout_thum_onepic)
    RadioButton thumOnePic;
    @BindView(R.id.activity_modify_text_info_layout_thum_threepic)
    RadioButton thumThreePic;
    @BindView(R.id.activity_modify_text_info_layout_thum_group)
    RadioGroup thumGroup;
    @BindView(R.id.thum_pic_gv)
    MyGridView thumPicGv;
    @BindView(R.id.activity_modify_text_layout_select_brandlabel)
    TextView tvSelectBrandLabel;
    @BindView(R.id.activity_modify_text_layout_brand_labels)
    TagContainerLayout brandLabelTag;
    @BindView(R.id.activity_modify_text_layout_select_cartype)
    TextView tvSelectCartypeLabel;
    @BindView(R.id.activity_modify_text_layout_cartype_labels)
    TagContainerLayout cartypeLabelTag;
    @BindView(R.id.activity_modify_text_layout_select_model)
    TextView tvSelectModelLabel;
    @BindView(R.id.activity_modify_text_layout_model_labels)
    TagContainerLayout modelLabelTag;
    @BindView(R.id.activity_modify_text_info_layout_submit)
    TextView tvSubmit;

    /**
     * Article id from the launching Intent's "id" extra; it is sent both when loading the detail
     * and when updating it.
     */
    private String id;

    private CreateBmpFactory mCreateBmpFactory;
    /**
     * Order matters: index 0 (camera) and index 1 (read storage) are used to pick the permission
     * checked after returning from settings and the entry read from grantResults, so reordering
     * would test the wrong permission.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Root content view the popup is anchored to; its touch listener closes the popup.
     */
    private View parent;
    /**
     * Non-null while the picture popup exists; closePopupWindow sets it back to null so
     * getPopupWindow builds a new one next time.
     */
    private PopupWindow popWindow;
    /**
     * Target of the next uploaded picture: 1 inserts it into the editor, 2 adds it as a thumbnail.
     * Set before the popup opens and read only when the upload finishes.
     */
    private int seletePicType;
    /**
     * Set to 1 for camera and 2 for gallery when a popup button is pressed; the permission and
     * settings handlers use it to choose which permission to check and what to open.
     */
    private int isCarmer;//判断选择的相机还是相册
    private PhotoAdapter thumAdapter;
    /**
     * Shared with thumAdapter, so the grid shows changes once the adapter is notified; each entry
     * carries a server URL.
     */
    private ArrayList<UploadPictureBean> thumPaths = new ArrayList<>();
    /**
     * Also sent unchanged as the thumType parameter on submit.
     */
    private int thumType = 1; //1代表一张图，2代表三张图
    /**
     * Server filenames of pictures inserted into the editor; the next list keeps their local paths
     * in the same order. Both are filled in uploadImg.
     */
    private List<String> reporyImgList = new ArrayList<>();
    private List<String> reporyLocalImgList = new ArrayList<>();
    /**
     * Tag lists shown by the three TagContainerLayouts. Each stays index-aligned with its id list
     * below, so brandTagList position i names brandIds position i; the delete handlers remove the
     * same index from both.
     */
    private ArrayList<ConditionBean> brandTagList = new ArrayList<>();
    private ArrayList<ConditionBean> carTypeTagList = new ArrayList<>();
    private ArrayList<ConditionBean> modelTagList = new ArrayList<>();
    private ArrayList<String> brandIds = new ArrayList<>(); //保存品牌标签的Id集合
    private ArrayList<String> carTypeIds = new ArrayList<>();
    private ArrayList<String> modelIds = new ArrayList<>();
    /**
     * Settings-prompt dialog, kept so onActivityResult can dismiss it once the permission has been
     * granted.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_text_info_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改图文资讯");
        // SOFT_INPUT_ADJUST_PAN shifts the window up for the keyboard instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mCreateBmpFactory = new CreateBmpFactory(this);
        // The adapter shares the thumPaths list itself; setNums later switches its slot count to 1
        // or 3 when the layout changes.
        thumAdapter = new PhotoAdapter(thumPaths, 1, 2, this);
        thumPicGv.setAdapter(thumAdapter);
        thumAdapter.setOnImageClicke(new PhotoAdapter.OnImageClicke() {
            @Override
            public void onImageClicke(int index) {
                // An index equal to the list size is the trailing add slot after the last picture,
                // e.g. index 2 with two thumbnails; only that slot opens the picker, marked as a
                // thumbnail pick.
                if (index == thumPaths.size()) {
                    seletePicType = 2;
                    getPopupWindow();
                }
            }

            @Override
            public void onImageDeleteClicke(int pos) {
                // After a deletion the submit state is recomputed: enabled only when thumType 1
                // has exactly one picture or thumType 2 has exactly three, so deleting one of
                // three disables it.
                thumPaths.remove(pos);
                thumAdapter.notifyDataSetChanged();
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
            }
        });
    }

    @Override
    protected void initData() {
        // The detail request needs id, so it is read before getInfomationDetail runs.
        id = getIntent().getStringExtra("id");
        getInfomationDetail();
    }

    @Override
    protected void initListener() {
        // Tag delete and reset handlers are attached together with the click listeners.
        initTagListener();
        ivBack.setOnClickListener(this);
        ivReportUpload.setOnClickListener(this);
        tvSelectBrandLabel.setOnClickListener(this);
        tvSelectCartypeLabel.setOnClickListener(this);
        tvSelectModelLabel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        editeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a title made only of spaces counts as empty. A non-empty title
                // enables submit only under the same thumbnail count rule used elsewhere, and the
                // bold typeface marks a filled title.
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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        thumGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any layout change drops the current thumbnails, so the list restarts empty under
                // the new slot count; with the list empty, the check below disables submit.
                thumPaths.clear();
                switch (checkedId) {
                    case R.id.activity_modify_text_info_layout_thum_onepic:
                        thumType = 1;
                        thumAdapter.setNums(1);
                        thumOnePic.setTextColor(getResources().getColor(R.color.order_blue));
                        thumThreePic.setTextColor(getResources().getColor(R.color.text_color));
                        thumOnePic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        thumThreePic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.activity_modify_text_info_layout_thum_threepic:
                        thumType = 2;
                        thumAdapter.setNums(3);
                        thumOnePic.setTextColor(getResources().getColor(R.color.text_color));
                        thumThreePic.setTextColor(getResources().getColor(R.color.order_blue));
                        thumOnePic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        thumThreePic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                }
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
            }
        });
    }

    //获取资讯详情
    private void getInfomationDetail() {
        // Shows the loading page and posts the id. On code 0 with a non-null body the screen is
        // filled through setData; any other code or a network error shows the message as a toast.
        // The loading page is removed in every outcome.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpFacory.create().doPost(this, "https://news.carapp.example/app/provider/findNewsById", params, InfomationBean.InfomationListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                removeLoadingPage();
                if (data.code == 0) {
                    InfomationBean.InfomationListBean infomationBean = (InfomationBean.InfomationListBean) data.data;
                    if (infomationBean != null) {
                        setData(infomationBean);
                    }
                } else {
                    AppUtils.showToast(data.msg);
                }
            }

            @Override
            public void error(int code, String data) {
                removeLoadingPage();
                AppUtils.showToast(data);
            }
        });
    }

    private void setData(InfomationBean.InfomationListBean infomationBean) {
        editeTitle.setText(infomationBean.getName());

        if (!TextUtils.isEmpty(infomationBean.getContent())) {

            // The paragraph tags are stripped here because modifyTextInfomation wraps the body in
            // <p>…</p> again on submit, each line as one paragraph. For example, "<p>a</p><p>b</p>"
            // loads as two lines, "a" and "b", and is sent back as "<p>a</p><p>b</p>".
            final String finalReportStr = infomationBean.getContent().replaceAll("</p><p>", "\n").replaceAll("<p>","").replaceAll("</p>","");
            // The rebuild is queued on the editor's view so it runs later on the UI thread rather
            // than inside this callback.
            editContent.post(new Runnable() {
                @Override
                public void run() {
                    dealWithContent(finalReportStr);
                }
            });
        }

        // Labels are split by type: 1 goes to brands, 2 to models and 3 to car types, each with
        // its own ConditionBean type (7, 9, 8) for the tag views; other types are skipped. Models
        // loaded here get no brand name, so deleting a brand later leaves them in place.
        if (infomationBean.getLabelList() != null && infomationBean.getLabelList().size() > 0) {
            for (int i = 0; i < infomationBean.getLabelList().size(); i++) {
                if (infomationBean.getLabelList().get(i).getType() == 1) {
                    brandIds.add(infomationBean.getLabelList().get(i).getId());//将查询不为空的label添加到集合中最后返回给服务器
                    ConditionBean condition = new ConditionBean();
                    condition.setText(infomationBean.getLabelList().get(i).getName());
                    condition.setType(7);
                    brandTagList.add(condition);
                } else if (infomationBean.getLabelList().get(i).getType() == 2) {
                    modelIds.add(infomationBean.getLabelList().get(i).getId());
                    ConditionBean condition = new ConditionBean();
                    condition.setText(infomationBean.getLabelList().get(i).getName());
                    condition.setType(9);
                    modelTagList.add(condition);
                }else if (infomationBean.getLabelList().get(i).getType() == 3) {
                    carTypeIds.add(infomationBean.getLabelList().get(i).getId());
                    ConditionBean condition = new ConditionBean();
                    condition.setText(infomationBean.getLabelList().get(i).getName());
                    condition.setType(8);
                    carTypeTagList.add(condition);
                }
            }
            if (brandTagList != null && brandTagList.size() > 0)
                brandLabelTag.setTags(brandTagList);
            if (carTypeTagList != null && carTypeTagList.size() > 0)
                cartypeLabelTag.setTags(carTypeTagList);
            if (modelTagList != null && modelTagList.size() > 0)
                modelLabelTag.setTags(modelTagList);
        }

        if (infomationBean.getNews() != null) {
            // Checking a radio button can fire the group listener, which clears thumPaths, so the
            // saved thumbnails are added only after this block. Any thumType other than 1 selects
            // the three-picture layout.
            thumType = infomationBean.getNews().getThumType();
            if (thumType == 1)
                thumOnePic.setChecked(true);
            else
                thumThreePic.setChecked(true);
        }

        if (infomationBean.getThumUrls() != null && infomationBean.getThumUrls().size() > 0) {
            for (int i = 0; i < infomationBean.getThumUrls().size(); i++) {
                UploadPictureBean uploadBean = new UploadPictureBean();
                uploadBean.setImgUrl(infomationBean.getThumUrls().get(i));
                thumPaths.add(uploadBean);
            }
            // The slot count passed matches the layout: 1 for the single picture, 3 for three
            // pictures.
            if (thumType == 1)
                thumAdapter.updateAdapter(thumPaths, 1);
            else
                thumAdapter.updateAdapter(thumPaths, 3);
        }

        // Submit is enabled here without checking the title or the thumbnail count.
        tvSubmit.setEnabled(true);
        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
    }

    private void dealWithContent(String finalReportStr) {
        // Clears the editor first, so a repeated call does not duplicate blocks. Each segment from
        // MyUtils.cutStringByImgTag that contains both "<img" and "src=" becomes an image block
        // built from its src, followed by an empty text block so there is somewhere to type below
        // it; other segments become text blocks as they are.
        editContent.clearAllLayout();
        List<String> textList = MyUtils.cutStringByImgTag(finalReportStr);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img") && text.contains("src=")) {
                String imagePath = MyUtils.getImgSrc(text);
                editContent.addImageViewAtIndex(editContent.getLastIndex(), imagePath);
                editContent.addEditTextAtIndex(editContent.getLastIndex(), "");
            } else {
                editContent.addEditTextAtIndex(editContent.getLastIndex(), text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever AppUtils.isClickable(1.0f) returns false.
        if (!AppUtils.isClickable(1.0f))
            return;
        switch (v.getId()) {
            case R.id.layout_app_title_page_back_iv:  //返回
                finish();
                break;
            case R.id.activity_modify_text_info_layout_content_pic: //编辑器插入图片
                // Marks the next upload for insertion into the editor body.
                seletePicType = 1;
                getPopupWindow();
                break;
            case R.id.activity_modify_text_layout_select_brandlabel://跳转到选择品牌标签
                // Request codes 1001, 1002 and 1003 route the picker result in onActivityResult.
                // The current ids go along as labelIds, and labelLength carries the total count
                // across all three lists.
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("labelIds", brandIds)
                        .putExtra("type", 1)
                        .putExtra("labelLength", getLabelLength())
                        , 1001);
                break;
            case R.id.activity_modify_text_layout_select_cartype://跳转到选择车型标签
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("labelIds", carTypeIds)
                        .putExtra("type", 2)
                        .putExtra("labelLength", getLabelLength())
                        , 1002);
                break;
            case R.id.activity_modify_text_layout_select_model://跳转到选择车系标签
                // Models are chosen under brands, so the model picker opens only when at least one
                // brand is selected, and it receives the brand ids.
                if (brandIds == null || brandIds.size() == 0) {
                    ToastUtils.show("请先选择品牌标签后再选择车系");
                    return;
                }
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("brandIds", brandIds)
                        .putStringArrayListExtra("labelIds", modelIds)
                        .putExtra("type", 3)
                        .putExtra("labelLength", getLabelLength())
                        , 1003);
                break;
            case R.id.activity_modify_text_info_layout_submit://修改提交
                // The null check covers id lists replaced by picker results. Otherwise at least
                // one label of any kind is required; e.g. no brands, one car type and no models
                // still submits.
                if (brandIds == null || carTypeIds == null || modelIds == null) {
                    return;
                } else if (brandIds.size() + carTypeIds.size() + modelIds.size() > 0) {
                    modifyTextInfomation();
                } else {
                    ToastUtils.show("请在品牌、车型或车系中选择至少一个标签");
                }
                break;
            case R.id.tv_pup_camera:
                // Request code 320 asks for all three permissions; onRequestPermissionsResult then
                // reads the camera entry because isCarmer is 1.
                isCarmer = 1;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 320);
                }

                break;
            case R.id.tv_pup_cancel://取消
                closePopupWindow();
                break;
            case R.id.tv_pup_phone_select://从手机中选择图片
                // Marks the gallery as the chosen source for the permission and settings handlers.
                isCarmer = 2;
                closePopupWindow();
                // This path checks storage before it opens the gallery. The request goes under
                // code 321.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
        }
    }

    private int getLabelLength() {
        // Sums the three id lists into one count, e.g. two brands, one car type and no models give
        // 3. The merged list is built only to be counted.
        List<String> labelIds = new ArrayList<>();
        if (brandIds != null && brandIds.size() > 0) {
            labelIds.addAll(brandIds);
        }
        if (carTypeIds != null && carTypeIds.size() > 0) {
            labelIds.addAll(carTypeIds);
        }
        if (modelIds != null && modelIds.size() > 0) {
            labelIds.addAll(modelIds);
        }
        return labelIds.size();
    }

    private String getEditData() {
        // Walks the editor blocks in order, appending text as it is and each image as an img tag
        // with its path, e.g. text "a", image u, text "b" give "a<img src="u"/>b". If
        // buildEditData throws, the trace is printed and an empty string is returned.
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

    /**
     * 修改图文资讯
     */
    private void modifyTextInfomation() {
        // Sends the id, trimmed title, fixed type and getType of 1, and thumType, then the
        // optional thumbnails, body and labels; each optional key is left out entirely when it
        // would be empty.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("title", editeTitle.getText().toString().trim());
        params.put("type", 1);
        params.put("getType", 1);
        params.put("thumType", thumType);
        if (thumPaths != null && thumPaths.size() > 0) {
            // Only thumbnails with a non-empty URL are sent. The list's toString is stripped of
            // brackets, so URLs a and b go as "a, b", with a comma and a space between them.
            List<String> thumUrls = new ArrayList<>();
            if (thumPaths != null && thumPaths.size() > 0) {
                for (UploadPictureBean uploadPictureBean : thumPaths) {
                    if (!TextUtils.isEmpty(uploadPictureBean.getImgUrl()))
                        thumUrls.add(uploadPictureBean.getImgUrl());
                }
            }
            if (thumUrls != null && thumUrls.size() > 0)
                params.put("thumUrls", thumUrls.toString().replace("[", "").replace("]", ""));
        }

        if (!TextUtils.isEmpty(getEditData())) {
            // The body is read from the editor a second time to build the value; an empty body
            // leaves the content key out.
            params.put("content", "<p>" + getEditData().replace("\n", "</p><p>") + "</p>");
        }

        List<String> labelIds = new ArrayList<>();
        if (brandIds != null && brandIds.size() > 0) {
            labelIds.addAll(brandIds);
        }
        if (carTypeIds != null && carTypeIds.size() > 0) {
            labelIds.addAll(carTypeIds);
        }
        if (modelIds != null && modelIds.size() > 0) {
            labelIds.addAll(modelIds);
        }
        if (labelIds != null && labelIds.size() > 0) {
            // Ids join in brand, car type, model order, e.g. brands 5 and 6 with car type 9 give
            // "5, 6, 9".
            params.put("labelIds", labelIds.toString().replace("[", "").replace("]", ""));
        }
        HttpFacory.create().doPost(this, "https://news.carapp.example/app/provider/updateNews", params, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                removeLoadingPage();
                if (data.code == 0) {
                    ToastUtils.show("重新发布成功");
                    // Posts an empty InfomationBean so EventBus subscribers are notified of the
                    // update before this screen closes.
                    EventBus.getDefault().post(new InfomationBean());
                    ModifyTextInfoActivity.this.finish();
                } else {
                    AppUtils.showToast(data.msg);
                }
            }

            @Override
            public void error(int code, String data) {
                removeLoadingPage();
                AppUtils.showToast(data);
            }
        });
    }

    private void getPopupWindow() {
        // Acts as a toggle: an existing popup is closed and nothing opens, otherwise a new one is
        // built and shown.
        if (null != popWindow) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }

    protected void initPopuptWindow() {
        // 获取根布局
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 加载Popupwwindow的布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null);
        // Full width and wrapped height, shown at the bottom centre of the root view. The window
        // alpha drops to 0.7 to dim the screen behind it, and closePopupWindow restores it.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.7f;
        getWindow().setAttributes(wl);

        // Any touch on the root view closes the popup and is consumed by returning true.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });

        TextView tvCamera = (TextView) view.findViewById(R.id.tv_pup_camera);
        TextView tvSelectPhone = (TextView) view.findViewById(R.id.tv_pup_phone_select);
        TextView cancel = (TextView) view.findViewById(R.id.tv_pup_cancel);
        // The popup's buttons share this activity's onClick, which dispatches on their ids.
        tvCamera.setOnClickListener(this);
        cancel.setOnClickListener(this);
        tvSelectPhone.setOnClickListener(this);
    }


    private void closePopupWindow() {
        // Only a showing popup is dismissed. popWindow becomes null so getPopupWindow builds a
        // fresh one next time, and the window alpha returns to 1.0.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.alpha = 1.0f;
            getWindow().setAttributes(wl);
        }
    }

    /**
     * 调用系统相机拍摄
     */
    private void openCamera() {
        // Below API 23 the camera opens directly. From 23 on, a missing camera permission shows the
        // explanation dialog instead of opening the camera.
        if (Build.VERSION.SDK_INT >= 23) {
            // 没有获取到权限，请求权限
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED) {

                // Reached from onClick only after the camera permission was found granted, so this
                // check repeats that test before opening.
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    private void showDialogTipUserRequestPermission() {
        // Not cancelable, so the user must choose: the positive button asks for the permissions
        // again, and the negative one closes the screen.
        new android.support.v7.app.AlertDialog.Builder(this)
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

    /**
     * 开始请求权限
     */
    private void startRequestPermission() {
        // Uses code 321 even after a camera tap; onRequestPermissionsResult treats 320 and 321
        // alike and chooses the source by isCarmer.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }


    /**
     * 显示提示对话框
     */
    private void showDialogTipUserGoToAppSettting() {

        // Stored in dialog so that returning from settings with the permission granted can dismiss
        // it. Not cancelable; the negative button closes the screen.
        dialog = new android.support.v7.app.AlertDialog.Builder(this)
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
                })
                .setCancelable(false).show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        // Opens this app's details page in system settings; the result comes back under request
        // code 123.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 320 and 321 go to CreateBmpFactory.getBitmapFilePath; a non-empty path is
        // sent to mHandler as message 546, which starts the upload. This runs before the null-data
        // check below, so it is reached even without result data.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String pictruePath) {
                    if (!TextUtils.isEmpty(pictruePath)) {
                        Message message = new Message();
                        message.obj = pictruePath;
                        message.what = 546;
                        ModifyTextInfoActivity.this.mHandler.sendMessage(message);
                    }
                }
            });
        }
        // Results from the label pickers are ignored when no data comes back, for example when
        // the user backs out. Settings returns no data, so code 123 is still handled.
        if (data == null && requestCode != 123) {
            return;
        }
        // If the permission is still missing after returning from settings, the settings prompt is
        // shown again. Otherwise the chosen camera or gallery opens.
        if (requestCode == 123) {
            //从应用权限设置回来
            if (Build.VERSION.SDK_INT >= 23) {
                // 没有获取到权限，请求权限
                if (ContextCompat.checkSelfPermission(this, permissions[isCarmer == 1 ? 0 : 1]) !=
                        PackageManager.PERMISSION_GRANTED) {

                    // The settings prompt is shown again for as long as the permission for the
                    // chosen source is missing.
                    showDialogTipUserGoToAppSettting();
                } else {
                    // Closes the earlier settings prompt before opening the camera or gallery.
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
            // The settings result is also handed to getBitmapFilePath, and a non-empty path is
            // forwarded for upload in the same way.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String pictruePath) {
                    if (!TextUtils.isEmpty(pictruePath)) {
                        Message message = new Message();
                        message.obj = pictruePath;
                        message.what = 546;
                        ModifyTextInfoActivity.this.mHandler.sendMessage(message);
                    }
                }
            });
        } else if (requestCode == 1001) {//返回的品牌标签信息
            // brandIds is replaced by the picker's list, while the tags are rebuilt only when the
            // returned name list is non-empty; names and ids are matched by position.
            brandIds = data.getStringArrayListExtra("brandIds");
            ArrayList<String> brandNames = data.getStringArrayListExtra("brandNames");
            if (brandNames != null && brandNames.size() > 0) {
                brandTagList.clear();
                for (int i = 0; i < brandNames.size(); i++) {
                    ConditionBean condition = new ConditionBean();
                    condition.setText(brandNames.get(i));
                    condition.setType(7);
                    brandTagList.add(condition);
                }
                brandLabelTag.setTags(brandTagList);
            }
        } else if (requestCode == 1002) {//返回的车型标签信息
            // Follows the brand pattern for car types: ids are replaced and tags are rebuilt only
            // from a non-empty name list.
            carTypeIds = data.getStringArrayListExtra("carTypeIds");
            ArrayList<String> carTypeNames = data.getStringArrayListExtra("carTypeNames");
            if (carTypeNames != null && carTypeNames.size() > 0) {
                carTypeTagList.clear();
                for (int i = 0; i < carTypeNames.size(); i++) {
                    ConditionBean condition = new ConditionBean();
                    condition.setText(carTypeNames.get(i));
                    condition.setType(8);
                    carTypeTagList.add(condition);
                }
                cartypeLabelTag.setTags(carTypeTagList);
            }
        } else if (requestCode == 1003) {//返回的车系标签信息
            // Model labels come back as a serialized LabelBean list. Ids and tags are rebuilt
            // together from it, which keeps them index-aligned, and each tag keeps its category
            // name as the brand name that brand deletion matches on.
            List<LabelCategoryBean.LabelBean> modelNames = (List<LabelCategoryBean.LabelBean>) data.getExtras().getSerializable("modelLabels");
            if (modelNames != null && modelNames.size() > 0) {
                modelTagList.clear();
                modelIds.clear();
                for (int i = 0; i < modelNames.size(); i++) {
                    ConditionBean condition = new ConditionBean();
                    condition.setText(modelNames.get(i).getName());
                    condition.setType(9);
                    condition.setBrandName(modelNames.get(i).getCategoryName());
                    modelIds.add(modelNames.get(i).getId());
                    modelTagList.add(condition);
                }
                modelLabelTag.setTags(modelTagList);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 546:
                    final String path = (String) msg.obj;
                    final File file = new File(path);
                    uploadImg(file, path);
                    break;
            }
        }
    };

    //上传图片
    private void uploadImg(final File file, final String path) {
        // Builds a multipart form with an empty fileType field and the picture as the file part,
        // then enqueues it on a new OkHttpClient. OkHttp's callbacks run off the main thread, so
        // each view change is wrapped in Runableutils.mainthread.
        showLoadingPage();
        //创建请求体
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.carapp.example/prodvider/uploadImg"))
                .post(body)
                .build();

        //得到OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request removes the loading page and asks the user to retry; the
                // exception message is logged with an empty tag.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                Log.i("", String.valueOf(e.getMessage()));
            }

            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading page is removed first, while the response body is still being read
                // on this background thread.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // The body is parsed with FileBean as the data type. Only code 0 with a non-null
                // bean changes anything: the local file is deleted, then the server filename goes
                // where seletePicType points.
                ResultBean resultBean = ResultBean.parseData(response.body().string(), FileBean.class);
                if (resultBean != null) {
                    if (resultBean.code == 0) {//上传成功
                        if (file != null) {
                            file.delete();
                        }
                        final FileBean bean = (FileBean) resultBean.data;
                        if (bean == null) {
                            return;
                        }
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                // 1 inserts the image into the editor and records its server and
                                // local paths; 2 appends a thumbnail and applies the submit count
                                // rule, e.g. the third thumbnail under thumType 2 enables submit.
                                if (seletePicType == 1) {
                                    reporyLocalImgList.add(path);
                                    editContent.insertImage(bean.getFilename());
                                    reporyImgList.add(bean.getFilename());
                                } else if (seletePicType == 2) {
                                    UploadPictureBean bimpBean = new UploadPictureBean();
                                    bimpBean.setImgUrl(bean.getFilename());
                                    thumPaths.add(bimpBean);
                                    thumAdapter.setData(thumPaths);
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
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Below API 23 this does nothing, because permissions there are granted at install time.
        if (requestCode == 321 || requestCode == 320) {

            if (Build.VERSION.SDK_INT >= 23) {
                // The camera result decides for the camera and the storage result for the
                // gallery. A denial with no rationale to show sends the user to settings. Any
                // other denial closes the screen.
                int index = isCarmer == 1 ? 0 : 1;
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // 用户拒绝了权限申请
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[index]);
                    if (showRequestPermission == false) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                } else {
                    if (isCarmer == 1)
                        mCreateBmpFactory.OpenCamera();
                    else if (isCarmer == 2)
                        mCreateBmpFactory.OpenGallery();
                }
            }
        }

    }

    private void initTagListener() {
        // Deleting a brand also deletes the models whose brand name equals that brand's tag text,
        // e.g. removing brand "A" drops the model tags saved with brand name "A". Their ids are
        // gathered at the same index, which relies on modelIds staying aligned with modelTagList.
        brandLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int index) {
                if (modelTagList != null && modelTagList.size() > 0) {//如果删除品牌，车系标签也需要做处理
                    List<ConditionBean> removeTagList = new ArrayList<>();
                    List<String> removeModelIds = new ArrayList<>();
                    for (int i = 0; i < modelTagList.size(); ++i) {
                        if (!TextUtils.isEmpty(modelTagList.get(i).getBrandName())) {
                            if (modelTagList.get(i).getBrandName().equals(brandTagList.get(index).getText())) {
                                removeTagList.add(modelTagList.get(i));
                                removeModelIds.add(modelIds.get(i));
                            }
                        }
                    }
                    modelIds.removeAll(removeModelIds);
                    modelTagList.removeAll(removeTagList);
                    modelLabelTag.setTags(modelTagList);

                }
                // The brand's own id and tag are removed after the cascade, because the cascade
                // reads brandTagList at this index.
                brandIds.remove(index);
                brandTagList.remove(index);
                brandLabelTag.setTags(brandTagList);
            }

            @Override
            public void onItemResetClick() {
                // Reset clears the brands and all models together, since the model picker needs at
                // least one brand.
                brandIds.clear();
                brandTagList.clear();
                brandLabelTag.setTags(brandTagList);

                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int index) {
            }
        });
        cartypeLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int index) {
                // Car-type tags have nothing depending on them, so delete and reset touch only
                // their own two lists.
                carTypeIds.remove(index);
                carTypeTagList.remove(index);
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemResetClick() {
                carTypeIds.clear();
                carTypeTagList.clear();
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemSelectModelClick(int index) {
            }
        });
        modelLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int index) {
                // Removes the id and the tag at the same index to keep the pair aligned.
                modelIds.remove(index);
                modelTagList.remove(index);
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemResetClick() {
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int index) {

            }
        });


    }
}
