/*
 * Loads one existing video news item by the id passed in the intent and fills in its title,
 * uploaded video and three label groups: brand, car type and model. The user can change them and
 * the edited item is posted back to the server. Loading and saving go through HttpFacory with
 * NetworkCallback. A newly picked video goes out as a multipart upload on its own OkHttpClient,
 * and the returned URL, cover and durations replace the current ones. Label choices come back from
 * SelectParentLabelActivity through onActivityResult, and the tag containers' delete and reset
 * callbacks remove them. Submit is enabled only with a non-blank title and a non-empty videoUrl,
 * and saving also needs at least one label.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean.InfomationListBean;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean.LabelBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;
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
 * 重新编辑视频资讯
 */
public class ModifyVideoInfoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_modify_video_layout_select_brandlabel)
    TextView tvSelectBrandLabel;
    @BindView(R.id.activity_modify_video_layout_brand_labels)
    TagContainerLayout brandLabelTag;
    @BindView(R.id.activity_modify_video_layout_select_cartype)
    TextView tvSelectCartypeLabel;
    @BindView(R.id.activity_modify_video_layout_cartype_labels)
    TagContainerLayout cartypeLabelTag;
    @BindView(R.id.activity_modify_video_layout_select_model)
    TextView tvSelectModelLabel;
    @BindView(R.id.activity_modify_video_layout_model_labels)
    TagContainerLayout modelLabelTag;
    @BindView(R.id.activity_modify_video_info_layout_title)
    EditText editeTitle;
    /**
     * Serves as both the pick-video button and the cover preview; it is disabled while a video is
     * attached, so the user must delete the current video before picking another.
     */
    @BindView(R.id.activity_modify_video_info_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.activity_modify_video_info_layout_submit)
    TextView tvSubmit;
    /**
     * Visible only while a video is attached; tapping it clears all four video fields and returns
     * the screen to the no-video state.
     */
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;

    /**
     * Record id read from the intent extra "id" and sent with both the detail request and the
     * update request, so the server edits that same record.
     */
    private String id;
    /**
     * Server URL of the attached video; an empty or null value keeps submit disabled in every
     * place the submit state is recomputed.
     */
    private String videoUrl;
    private String videoPic;
    /**
     * Duration value sent to the server as the videoTime parameter; videosTime below is the one
     * shown in tvVideoTime.
     */
    private String videoTime;
    private String videosTime;
    private AlertDialog dialog;
    /**
     * All three permissions are requested together under request code 321 when storage read access
     * is missing.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Each tag list runs parallel to its id list below: index i in both refers to the same label,
     * and the delete callbacks remove the same position from both, so they must be kept in step.
     */
    private ArrayList<ConditionBean> brandTagList = new ArrayList<>();//已选择标签的数据
    private ArrayList<ConditionBean> carTypeTagList = new ArrayList<>();//已选择标签的数据
    private ArrayList<ConditionBean> modelTagList = new ArrayList<>();//已选择标签的数据
    /**
     * These lists are replaced wholesale by the lists returned from the label picker, which is why
     * later code null-checks them before use.
     */
    private ArrayList<String> brandIds = new ArrayList<>();//品牌Id集合
    private ArrayList<String> carTypeIds = new ArrayList<>();//车Type集合
    private ArrayList<String> modelIds = new ArrayList<>();//车型Id集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_video_info_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改视频资讯");
        // Pan mode shifts the window to keep the focused title field visible instead of resizing
        // the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // id parameter.
        id = getIntent().getStringExtra("id");
        getInfomationDetail();
    }

    @Override
    protected void initListener() {
        initTagListener();
        ivBack.setOnClickListener(this);
        tvSelectBrandLabel.setOnClickListener(this);
        tvSelectCartypeLabel.setOnClickListener(this);
        tvSelectModelLabel.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Recomputes the title's bold style and the submit button's state on every edit, so typing
        // or clearing the title immediately enables or disables submitting.
        editeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trim means a title of only spaces counts as empty and keeps submit disabled.
                if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())) {
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // A title alone is not enough: without an uploaded video the button stays grey
                    // and disabled.
                    if (TextUtils.isEmpty(videoUrl)) {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                    } else {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                    }
                } else {
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取资讯详情
     */
    private void getInfomationDetail() {
        // The loading page shown here is removed in both the success and the error callback.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpFacory.create().doPost(this, "https://news.provider.example/app/provider/findNewsById", params,
                InfomationListBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean result) {
                        removeLoadingPage();
                        // Code 0 marks success; any other code shows the server message and leaves
                        // the form empty.
                        if (result.code == 0) {
                            InfomationListBean bean = (InfomationListBean) result.data;
                            if (bean != null) {
                                // A null data object is ignored, leaving the screen in its initial
                                // empty state.
                                setData(bean);
                            }
                        } else {
                            AppUtils.showToast(result.msg);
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
     * 设置资讯内容
     */
    private void setData(InfomationListBean bean) {
        // setText fires the title watcher synchronously. At that point videoUrl is not set yet, so
        // the watcher turns submit off, and the check at the end of this method turns it back on
        // when a title and a video are both present.
        editeTitle.setText(bean.getName());
        // Video fields are filled only when the item has at least one thumbnail URL; otherwise
        // videoUrl stays unset and submit stays disabled until a new video is uploaded.
        if (bean.getThumUrls() != null && bean.getThumUrls().size() > 0) {
            videoUrl = bean.getUrl();
            videoPic = bean.getThumUrls().get(0);
            videoTime = bean.getVideoTime();
            videosTime = bean.getVideosTime();
            // Disabling the add button mirrors the upload callback, so a loaded video behaves the
            // same as a freshly uploaded one.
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
        // Server label type 1 goes to the brand group with tag type 7, type 2 to the model group
        // with tag type 9, and type 3 to the car-type group with tag type 8; any other type is
        // skipped. Example: labels of types 1, 3, 3 give one brand tag and two car-type tags.
        if (bean.getLabelList() != null && bean.getLabelList().size() > 0) {
            for (int i = 0; i < bean.getLabelList().size(); i++) {
                if (bean.getLabelList().get(i).getType() == 1) {
                    // The id is added at the same moment as its tag, so index i in brandIds
                    // matches index i in brandTagList.
                    brandIds.add(bean.getLabelList().get(i).getId());
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(bean.getLabelList().get(i).getName());
                    conditionBean.setType(7);
                    brandTagList.add(conditionBean);
                } else if (bean.getLabelList().get(i).getType() == 2) {
                    modelIds.add(bean.getLabelList().get(i).getId());
                    // Model tags built here get no brand name, so the brand-delete cascade in
                    // initTagListener does not match them.
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(bean.getLabelList().get(i).getName());
                    conditionBean.setType(9);
                    modelTagList.add(conditionBean);
                } else if (bean.getLabelList().get(i).getType() == 3) {
                    carTypeIds.add(bean.getLabelList().get(i).getId());
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(bean.getLabelList().get(i).getName());
                    conditionBean.setType(8);
                    carTypeTagList.add(conditionBean);
                }
            }
            // A container is updated only when its group has entries; empty groups keep whatever
            // the layout shows by default.
            if (brandTagList != null && brandTagList.size() > 0) {
                brandLabelTag.setTags(brandTagList);
            }
            if (carTypeTagList != null && carTypeTagList.size() > 0) {
                cartypeLabelTag.setTags(carTypeTagList);
            }
            if (modelTagList != null && modelTagList.size() > 0) {
                modelLabelTag.setTags(modelTagList);
            }
        }
        // Final submit check, run after videoUrl is known; it overrides the disabled state the
        // title watcher set during setText.
        if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())
                && !TextUtils.isEmpty(videoUrl)) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click is dropped when AppUtils.isClickable reports false for the given value.
        if (!AppUtils.isClickable(1.0f)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv://返回
                finish();
                break;
            case R.id.activity_modify_video_info_layout_submit://提交
                // Title and video are already enforced by the button's enabled state; this adds
                // the label rule. Example: 0 brands, 1 car type and 0 models gives 1, so the
                // update is sent; 0 in total shows the toast instead.
                if (brandIds != null && carTypeIds != null && modelIds != null) {
                    int labelLength = brandIds.size() + carTypeIds.size() + modelIds.size();
                    if (labelLength > 0) {//至少选择一个标签
                        modifyVideoInfomation();
                    } else {
                        ToastUtils.show("请在品牌、车型或车系中选择至少一个标签");
                    }
                }
                break;
            case R.id.activity_modify_video_layout_select_brandlabel://选择品牌标签
                // Sends the current brand ids, type 1 and the total label count across all groups;
                // the result returns under request code 1002.
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("labelIds", brandIds)
                        .putExtra("type", 1)
                        .putExtra("labelLength", getLabelLength()), 1002);
                break;
            case R.id.activity_modify_video_layout_select_cartype://选择车类型
                // Same picker with type 2 and the current car-type ids; the result returns under
                // request code 1003.
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("labelIds", carTypeIds)
                        .putExtra("type", 2)
                        .putExtra("labelLength", getLabelLength()), 1003);
                break;
            case R.id.activity_modify_video_layout_select_model://选择车型ID
                // Model picking is blocked until at least one brand is chosen, because the chosen
                // brand ids are passed to the picker.
                if (brandIds == null || brandIds.size() == 0) {
                    ToastUtils.show("请先选择品牌标签后再选择车系");
                    return;
                }
                // Model picker with type 3, the chosen brand ids and current model ids; the result
                // returns under request code 1004 as serialized LabelBean objects.
                startActivityForResult(new Intent(this, SelectParentLabelActivity.class)
                        .putStringArrayListExtra("brandIds", brandIds)
                        .putStringArrayListExtra("labelIds", modelIds)
                        .putExtra("type", 3)
                        .putExtra("labelLength", getLabelLength()), 1004);
                break;
            case R.id.activity_modify_video_info_layout_add_video://添加视频
                // Storage read access is checked here; when it is missing all three permissions
                // are requested under code 321.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Opens a video picker; the chosen item's URI returns under request code 1001
                    // and starts the upload.
                    Intent openAlbumIntent = new Intent();
                    openAlbumIntent.setAction(Intent.ACTION_PICK);
                    openAlbumIntent.setType("video/*");
                    startActivityForResult(openAlbumIntent, 1001);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.iv_delete://删除视频
                // Empty strings rather than null, so the TextUtils.isEmpty checks treat the video
                // as absent.
                videoUrl = "";
                videoPic = "";
                videoTime = "";
                videosTime = "";
                addVideoIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.GONE);
                // Restores the add-video icon over the old cover, and re-enabling the view lets
                // the next tap open the picker.
                addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
                // Submit is switched off directly because videoUrl has just been emptied, whatever
                // the title holds.
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                break;
        }
    }

    /**
     * Counts chosen labels across the three groups, skipping null or empty lists. Example:
     * brandIds of 2, carTypeIds of 1 and modelIds null give 3.
     */
    private int getLabelLength() {
        List<String> list = new ArrayList<>();
        if (brandIds != null && brandIds.size() > 0) {
            list.addAll(brandIds);
        }
        if (carTypeIds != null && carTypeIds.size() > 0) {
            list.addAll(carTypeIds);
        }
        if (modelIds != null && modelIds.size() > 0) {
            list.addAll(modelIds);
        }
        return list.size();
    }

    /**
     * 修改资讯
     */
    private void modifyVideoInfomation() {
        // Sends the edited title, video fields and merged label ids for this record; type, getType
        // and thumType are fixed values, and the cover URL is sent both as videoPic and as
        // thumUrls.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("title", editeTitle.getText().toString().trim());
        params.put("type", 2);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("videoTime", videoTime);
        params.put("getType", 0);
        params.put("thumType", 1);
        params.put("thumUrls", videoPic);
        // Brand ids come first, then car types, then models, in one list.
        List<String> list = new ArrayList<>();
        if (brandIds != null && brandIds.size() > 0) {
            list.addAll(brandIds);
        }
        if (carTypeIds != null && carTypeIds.size() > 0) {
            list.addAll(carTypeIds);
        }
        if (modelIds != null && modelIds.size() > 0) {
            list.addAll(modelIds);
        }
        // ArrayList.toString wraps items in brackets and separates them with ", ", so stripping
        // the brackets gives the joined value. Example: [11, 12, 30] becomes "11, 12, 30". When no
        // label exists the parameter is left out.
        if (list != null && list.size() > 0) {
            String labelIds = list.toString().replace("[", "")
                    .replace("]", "");
            params.put("labelIds", labelIds);
        }
        HttpFacory.create().doPost(this, "https://news.provider.example/app/provider/updateNews", params,
                InfomationBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean result) {
                        removeLoadingPage();
                        if (result.code == 0) {
                            ToastUtils.show("重新发布成功");
                            // An empty InfomationBean is posted on the default EventBus before
                            // closing, so subscribers receive it once the update succeeds.
                            EventBus.getDefault().post(new InfomationBean());
                            // The screen closes only on success; on a server or network error it
                            // stays open with the user's edits for another try.
                            finish();
                        } else {
                            AppUtils.showToast(result.msg);
                        }
                    }

                    @Override
                    public void error(int code, String error) {
                        removeLoadingPage();
                        AppUtils.showToast(error);
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, for SDK levels below M, or with an empty results array
        // are ignored.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            // Only the storage read result decides the outcome. If it is denied and no rationale
            // should be shown, the user is sent to a settings dialog; otherwise the screen closes.
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent openAlbumIntent = new Intent();
                openAlbumIntent.setAction(Intent.ACTION_PICK);
                openAlbumIntent.setType("video/*");
                startActivityForResult(openAlbumIntent, 1001);
            } else if (!shouldShowRequestPermissionRationale(permissions[1])) {
                showDialogTipUserGoToAppSettting();
            } else {
                finish();
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // The dialog cannot be dismissed by back press or outside touch, so the user must choose
        // between opening settings and closing this screen.
        dialog = new AlertDialog.Builder(this)
                .setTitle("相机权限不可用")
                .setMessage("请在-应用设置-权限-中打开相机权限")
                .setPositiveButton("立即开启", (dialog1, which) -> {
                    goToAppSetting();
                })
                .setNegativeButton("取消", (dialog12, which) -> finish())
                .setCancelable(false)
                .show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the app-details settings page at this app's own package.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 has no branch in onActivityResult, so returning from settings changes
        // nothing until the user taps add-video again.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any result without an intent returns here, so no branch below sees
        // null data.
        if (data == null) {
            return;
        }
        if (requestCode == 1001) {//选择视频
            try {
                // The picked URI is turned into a file path via the media store and that file is
                // uploaded.
                Uri uri = data.getData();
                if (uri != null) {
                    getPath(uri);
                    File file = new File(getPath(uri));
                    if (file != null) {
                        uploadVideo(file);
                    }
                }
            } catch (Exception e) {
                // Any exception from the path lookup or file handling, such as a missing data
                // column, ends in this retry toast.
                ToastUtils.show("视频读取失败，请重新选择");
            } catch (OutOfMemoryError e2) {
            }
        } else if (requestCode == 1002) {//品牌标签
            // getStringArrayListExtra returns null when the extra is absent, so brandIds can
            // become null here; the null checks in onClick, getLabelLength and
            // modifyVideoInfomation cover that case.
            brandIds = data.getStringArrayListExtra("brandIds");
            ArrayList<String> brandNames = data.getStringArrayListExtra("brandNames");
            // The brand tags are rebuilt only when names came back; an empty or missing name list
            // leaves the existing tags on screen.
            if (brandNames != null && brandNames.size() > 0) {
                brandTagList.clear();
                for (int i = 0; i < brandNames.size(); i++) {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(brandNames.get(i));
                    conditionBean.setType(7);
                    brandTagList.add(conditionBean);
                }
                brandLabelTag.setTags(brandTagList);
            }
        } else if (requestCode == 1003) {//车类型标签
            // Same handling as the brand result, using the carTypeIds and carTypeNames extras and
            // tag type 8.
            carTypeIds = data.getStringArrayListExtra("carTypeIds");
            ArrayList<String> carTpyeNames = data.getStringArrayListExtra("carTypeNames");
            if (carTpyeNames != null && carTpyeNames.size() > 0) {
                carTypeTagList.clear();
                for (int i = 0; i < carTpyeNames.size(); i++) {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(carTpyeNames.get(i));
                    conditionBean.setType(8);
                    carTypeTagList.add(conditionBean);
                }
                cartypeLabelTag.setTags(carTypeTagList);
            }
        } else if (requestCode == 1004) {//车型标签
            // Model results come as one serialized list of LabelBean objects, so ids, names and
            // brand names are read together from each element.
            List<LabelBean> labels = (List<LabelBean>) data.getExtras().getSerializable("modelLabels");
            if (labels != null && labels.size() > 0) {
                modelTagList.clear();
                // Ids and tags are cleared and refilled in one loop, so the two lists stay
                // index-aligned.
                modelIds.clear();
                for (int i = 0; i < labels.size(); i++) {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(labels.get(i).getName());
                    conditionBean.setType(9);
                    // The label's category name is stored as the tag's brand name; the
                    // brand-delete callback matches on it to remove a deleted brand's models.
                    conditionBean.setBrandName(labels.get(i).getCategoryName());
                    modelIds.add(labels.get(i).getId());
                    modelTagList.add(conditionBean);
                }
                modelLabelTag.setTags(modelTagList);
            }
        }
    }

    /**
     * Reads the file path of the picked item from the media store DATA column on the first row of
     * a managed query. getColumnIndexOrThrow throws when the column is missing, and the caller's
     * catch turns that into the retry toast.
     */
    private String getPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * 上传视频到服务器
     */
    private void uploadVideo(File file) {
        showLoadingPage();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("video/*"), file));
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://media.provider.example/shop/uploadVideo"))
                .post(requestBody)
                .build();
        // The request is queued asynchronously; OkHttp runs both callbacks off the main thread, so
        // every view change below is wrapped in Runableutils.mainthread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On a network failure the loading page is removed and a retry toast is shown; the
                // attached-video fields are left unchanged.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                // Log.i is given e.getMessage() as text, so a null message is logged as "null".
                Log.i("UploadFileErrorMsg：", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The loading page is removed before the response is parsed, so it also disappears
                // when the server rejects the upload.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // The body is read and parsed on the background thread; a non-zero code, an
                // unparsable body or null data ends here without any message.
                String resultContent = response.body().string();//文件上传成功回传信息
                ResultBean result = ResultBean.parseData(resultContent, FileBean.class);
                if (result != null && result.code == 0) {//文件上传到服务器成功
                    FileBean bean = (FileBean) result.data;
                    if (bean == null) {
                        return;
                    }
                    // Field updates and views run together on the main thread, so videoUrl changes
                    // on the same thread as the title watcher that reads it.
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            videoUrl = bean.getVideoUrl();
                            videoPic = bean.getVideoPic();
                            videoTime = bean.getVideoTime();
                            videosTime = bean.getVideosTime();
                            addVideoIv.setEnabled(false);
                            deleteIv.setVisibility(View.VISIBLE);
                            ivVideoPlay.setVisibility(View.VISIBLE);
                            tvVideoTime.setVisibility(View.VISIBLE);
                            tvVideoTime.setText(videosTime);
                            Glide.with(getApplicationContext())
                                    .load(bean.getVideoPic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.car))
                                    .into(addVideoIv);
                            // Submit becomes active only if the title already holds text;
                            // otherwise the title watcher enables it once the user types.
                            if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())
                                    && !TextUtils.isEmpty(videoUrl)) {
                                tvSubmit.setEnabled(true);
                                tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                            } else {
                                tvSubmit.setEnabled(false);
                                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * When a message's what field is 546, its obj is taken as a file path string and that file is
     * uploaded the same way as a picked video.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                String videoPath = (String) msg.obj;
                File file = new File(videoPath);
                uploadVideo(file);
            }
        }
    };

    /**
     * Wires delete and reset for the three tag containers. Each delete removes the same position
     * from the id list and the tag list, then redraws the container.
     */
    private void initTagListener() {
        brandLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemSelectModelClick(int position) {

            }

            @Override
            public void onItemDeleteClick(int position) {
                // Deleting a brand also removes the model tags whose brand name equals that
                // brand's text, with their ids at the same indexes. Example: brands [A, B] and
                // models [x of A, y of B]; deleting position 0 removes x and its id, leaving brand
                // B and model y.
                if (modelTagList != null && modelTagList.size() > 0) {
                    List<ConditionBean> beans = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < modelTagList.size(); i++) {
                        if (!TextUtils.isEmpty(modelTagList.get(i).getBrandName())
                                && modelTagList.get(i).getBrandName().equals(brandTagList.get(position).getText())) {
                            beans.add(modelTagList.get(i));
                            ids.add(modelIds.get(i));
                        }
                    }
                    // The matching ids are collected first and removed after the loop, so indexes
                    // stay valid while the list is scanned.
                    modelIds.removeAll(ids);
                    modelTagList.removeAll(beans);
                    modelLabelTag.setTags(modelTagList);
                }
                brandIds.remove(position);
                brandTagList.remove(position);
                brandLabelTag.setTags(brandTagList);
            }

            @Override
            public void onItemResetClick() {//重置所有标签
                // Resetting brands also clears every model, because model choices depend on the
                // chosen brands.
                brandIds.clear();
                brandTagList.clear();
                brandLabelTag.setTags(brandTagList);
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }
        });
        cartypeLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemSelectModelClick(int position) {

            }

            @Override
            public void onItemDeleteClick(int position) {
                // Car-type tags have no link to other groups, so only this group's id and tag at
                // the given position are removed.
                carTypeIds.remove(position);
                carTypeTagList.remove(position);
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemResetClick() {//重置所有标签
                carTypeIds.clear();
                carTypeTagList.clear();
                cartypeLabelTag.setTags(carTypeTagList);
            }
        });
        modelLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemSelectModelClick(int position) {

            }

            @Override
            public void onItemDeleteClick(int position) {
                modelIds.remove(position);
                modelTagList.remove(position);
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemResetClick() {//重置所有标签
                // Clears only the model group; brand and car-type choices stay as they are.
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }
        });
    }

}
