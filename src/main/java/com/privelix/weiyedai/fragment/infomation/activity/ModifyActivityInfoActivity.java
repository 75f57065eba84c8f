/*
 * Lets the user edit an existing item. It loads the item's title, text-and-image content and cover
 * picture by the id from the starting Intent, fills the form, and posts the edited values back on
 * submit. Pictures come from the camera or the gallery through CreateBmpFactory, after a
 * runtime-permission flow that can detour through the app settings screen. Each picked file
 * reaches onActivityResult, passes through mHandler to uploadImg, and its returned server filename
 * goes either into the rich-text editor or into the cover, as seletePicType chooses. isCarmer
 * records whether camera or gallery was chosen, so the permission result and the settings return
 * reopen the right one.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;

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
 * 修改活动信息
 */
public class ModifyActivityInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_modify_activity_info_layout_title)
    EditText editeTitle;
    @BindView(R.id.et_new_content)
    RichTextEditor editContent;
    @BindView(R.id.activity_modify_activity_info_layout_content_pic)
    ImageView ivReportUpload;
    @BindView(R.id.activity_modify_activity_info_layout_thum_img)
    CircleImageView addThumIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.activity_modify_activity_info_layout_submit)
    TextView tvSubmit;
    /**
     * Read from the Intent in initData and sent as "id" by both the detail load and the update, so
     * both requests refer to the same item.
     */
    private String id;
    /**
     * Set from the loaded detail or from a cover upload, set to "" by the delete icon, and sent as
     * "img" on submit; it stays null if neither a load nor an upload supplied a cover.
     */
    private String thumUrl;//封面图
    /**
     * Holds the go-to-settings dialog so the return from settings can dismiss it.
     */
    private AlertDialog dialog;
    private View parent;
    /**
     * Non-null only while the picker popup is open; closePopupWindow sets it back to null.
     */
    private PopupWindow popWindow;
    /**
     * The order is relied on elsewhere: index 0 is the camera permission and index 1 is storage
     * read access.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private CreateBmpFactory mCreateBmpFactory;
    /**
     * 1 after the camera item is tapped, 2 after the gallery item, and 0 before either.
     */
    private int isCarmer;
    private int seletePicType;//1为内容图片，2为缩略图
    /**
     * Each successful content-picture upload appends the server filename here and the local path
     * to the list below.
     */
    private List<String> reporyImgList = new ArrayList<>();
    private List<String> reporyLocalImgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_activity_info_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改活动");
        // Built once per activity; every camera and gallery launch and every result lookup goes
        // through this instance.
        mCreateBmpFactory = new CreateBmpFactory(this);
    }

    @Override
    protected void initData() {
        // Must be set before the detail request, which sends it.
        id = getIntent().getStringExtra("id");
        getInfomationDetail();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivReportUpload.setOnClickListener(this);
        addThumIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        editeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The title is trimmed before the check, so a title of only spaces such as "  "
                // disables submit and turns the button grey.
                if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())) {
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取资讯详情
     */
    private void getInfomationDetail() {
        // The loading page is removed in both callbacks, so a failed request does not leave it up.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpFacory.create().doPost(this, "https://news.service.example/app/provider/findNewsById", map,
                InfomationBean.InfomationListBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean result) {
                        removeLoadingPage();
                        if (result.code == 0) {
                            // The cast holds because InfomationListBean is the class passed to
                            // doPost for parsing.
                            InfomationBean.InfomationListBean bean = (InfomationBean.InfomationListBean) result.data;
                            if (bean != null) {
                                setData(bean);
                            }
                        } else {
                            AppUtils.showToast(result.msg);
                        }
                    }

                    @Override
                    public void error(int code, String err) {
                        removeLoadingPage();
                        AppUtils.showToast(err);
                    }
                });
    }

    /**
     * 给控件设置数据
     *
     * @param bean
     */
    private void setData(InfomationBean.InfomationListBean bean) {
        // setText also runs the title watcher, which already sets the submit state from the loaded
        // name.
        editeTitle.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Every <p> and </p> is stripped so the tags never show as text in the editor, and a
            // paragraph boundary becomes a line break. On submit each line is wrapped in a <p>
            // pair again, so "<p>a</p><p>b</p>" loads as "a" and "b" and is sent back unchanged.
            String finalReportStr = bean.getContent().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "");
            // post queues the work behind the editor's pending UI work instead of running it now.
            editContent.post(new Runnable() {
                @Override
                public void run() {
                    dealWithContent(finalReportStr);
                }
            });
        }

        // Only the first cover URL is used; while a cover is shown, its image view ignores clicks
        // and the delete icon is visible.
        if (bean.getThumUrls() != null && bean.getThumUrls().size() > 0) {
            thumUrl = bean.getThumUrls().get(0);
            addThumIv.setEnabled(false);
            deleteIv.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .load(thumUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.car))
                    .into(addThumIv);
        }
        // Submit is enabled after loading even when the loaded name is empty.
        tvSubmit.setEnabled(true);
        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
    }

    /**
     * 处理报告内容,区分图片和文本
     */
    private void dealWithContent(String reportStr) {
        // Clearing first keeps a second load from appending to the old content.
        editContent.clearAllLayout();
        List<String> textList = MyUtils.cutStringByImgTag(reportStr);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            // A segment counts as an image only if it holds both "<img" and "src=". For the
            // segments "a", an img tag and "b", the editor gets text a, the image, an empty text
            // box, then text b.
            if (text.contains("<img") && text.contains("src=")) {
                String imagePath = MyUtils.getImgSrc(text);
                editContent.addImageViewAtIndex(editContent.getLastIndex(), imagePath);
                // The empty text box after each image gives the user a place to type below it.
                editContent.addEditTextAtIndex(editContent.getLastIndex(), "");
            } else {
                editContent.addEditTextAtIndex(editContent.getLastIndex(), text);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.iv_delete:
                // An empty string, not null, is then sent as "img", and clicks on the cover view
                // are allowed again.
                thumUrl = "";
                addThumIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                addThumIv.setImageResource(R.mipmap.upload_car_add_pic_icon);
                break;
            case R.id.activity_modify_activity_info_layout_content_pic:
                // The target is set before the popup opens because the upload reads it only when
                // its response arrives.
                seletePicType = 1;
                getPopupWindow();
                break;
            case R.id.activity_modify_activity_info_layout_thum_img:
                seletePicType = 2;
                getPopupWindow();
                break;
            case R.id.tv_pup_phone_select:
                // isCarmer is set before any permission request so the result handler knows which
                // picker to open.
                isCarmer = 2;
                closePopupWindow();
                // Only storage read access is checked for the gallery, but all three permissions
                // are requested. After a grant, isCarmer decides what opens.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
            case R.id.tv_pup_camera:
                isCarmer = 1;
                closePopupWindow();
                // Only CAMERA is checked here; a missing grant requests all three permissions
                // under code 320, which the result handler treats the same as 321.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 320);
                }
                break;
            case R.id.activity_modify_activity_info_layout_submit:
                modifyNewsActivity();
                break;
        }
    }

    /**
     * 获取输入框内的全部数据
     */
    private String getEditData() {
        // Text parts and images are joined in editor order. If a part has a non-null input string
        // its image is ignored. Text "a", image "u" and text "b" give a<img src="u"/>b.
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
            // If building the edit data throws, the error is printed and an empty string is
            // returned, since the builder is still empty then.
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 修改资讯接口
     */
    private void modifyNewsActivity() {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", editeTitle.getText().toString().trim());
        // The content key is left out when the editor is empty; getEditData runs a second time to
        // build the value.
        if (!TextUtils.isEmpty(getEditData())) {
            // Each line break becomes a paragraph boundary: "a\nb" is sent as "<p>a</p><p>b</p>".
            map.put("content", "<p>" + getEditData().replace("\n", "</p><p>") + "</p>");
        }
        map.put("img", thumUrl);
        HttpFacory.create().doPost(this, "https://news.service.example/app/provider/updateNewsActivities", map,
                InfomationBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean result) {
                        removeLoadingPage();
                        if (result.code == 0) {
                            ToastUtils.show("重新发布成功");
                            // An empty InfomationBean is posted on the default EventBus for any
                            // subscriber, and the screen then closes.
                            EventBus.getDefault().post(new InfomationBean());
                            finish();
                        } else {
                            AppUtils.showToast(result.msg);
                        }
                    }

                    @Override
                    public void error(int code, String err) {
                        removeLoadingPage();
                        AppUtils.showToast(err);
                    }
                });
    }

    /**
     * 初始化页面以及相关数据
     */
    private void clearValue() {
        // Returns the form to the empty-title look: no cover, delete icon hidden, title and editor
        // empty, submit disabled and grey.
        addThumIv.setEnabled(true);
        deleteIv.setVisibility(View.GONE);
        addThumIv.setImageResource(R.mipmap.upload_car_add_pic_icon);
        editeTitle.setText("");
        editContent.clearAllLayout();
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
    }


    /**
     * 获取PopupWindow实例
     */
    private void getPopupWindow() {
        // This works as a toggle: a second call while the popup exists closes it instead of
        // opening another.
        if (null != popWindow) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }


    /**
     * 显示popupWindow
     */
    protected void initPopuptWindow() {
        // The first child of the content root is both the popup's anchor and the view whose touch
        // closes it.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popLayout = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null);
        // 创建一个PopupWindow,参数1:contentView参数:指定宽度和高度
        popWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed to 0.7 while the popup is open; closePopupWindow sets it back to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                // Returning true consumes the touch so it does not reach the views underneath.
                return true;
            }
        });

        TextView takePic;
        TextView choosePic;
        TextView cancel;

        takePic = popLayout.findViewById(R.id.tv_pup_camera);
        choosePic = popLayout.findViewById(R.id.tv_pup_phone_select);
        cancel = popLayout.findViewById(R.id.tv_pup_cancel);
        // All three popup items are handled by this activity's onClick, by their view ids.
        takePic.setOnClickListener(this);
        cancel.setOnClickListener(this);
        choosePic.setOnClickListener(this);
    }

    /**
     * 关闭popupWindow
     */
    private void closePopupWindow() {
        // It does nothing unless the popup is showing. Setting popWindow to null lets the next
        // getPopupWindow build a fresh one.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    private void openCamera() {
        // Before Android M, permissions are granted at install, so the camera opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(this, permissions[0])
                    == PackageManager.PERMISSION_GRANTED)) {
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    private void showDialogTipUserRequestPermission() {
        // The dialog cannot be cancelled. Its negative button closes the whole activity, not just
        // the dialog.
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

    private void startRequestPermission() {
        // It always uses code 321, whichever picker led here.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 321 and 320 are handled here. Here permissions is the parameter, not the field.
        // CAMERA is first and READ_EXTERNAL_STORAGE second in the requested array, so the gallery
        // checks index 1 and the camera index 0.
        if (requestCode == 321 || requestCode == 320) {
            // index picks the camera result when the camera was chosen and the storage-read result
            // otherwise.
            int index = isCarmer == 1 ? 0 : 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // shouldShowRequestPermissionRationale returns false after a permanent denial,
                    // so the settings dialog is shown then; after a plain denial the activity
                    // closes.
                    if (!shouldShowRequestPermissionRationale(permissions[index])) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                } else {
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();
                    } else if (isCarmer == 2) {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Stored in the dialog field so the return from settings can dismiss it.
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
                })
                .setCancelable(false)
                .show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details screen; its result returns under code 123.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with this what value carry the picked file path in obj.
            if (msg.what == 0x222) {
                String filePath = (String) msg.obj;
                uploadImg(new File(filePath), filePath);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321 || requestCode == 320) {
            // Results for codes 321 and 320 go to getBitmapFilePath; a non-empty path is passed to
            // mHandler, and an empty one is dropped.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String filePath) {
                    if (!TextUtils.isEmpty(filePath)) {
                        Message msg = new Message();
                        msg.obj = filePath;
                        msg.what = 0x222;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
        // Below here only request code 123, the return from the app settings screen, is handled.
        // Settings returns no Intent data, so code 123 is handled even when data is null.
        if (data == null && requestCode != 123) {
            return;
        }
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission for the chosen mode is checked again; if it is still denied, the
                // settings dialog is shown again.
                if (!(ContextCompat.checkSelfPermission(this, permissions[isCarmer == 1 ? 0 : 1])
                        == PackageManager.PERMISSION_GRANTED)) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // If the permission was granted in settings, the chosen camera or gallery
                    // opens directly on return.
                    if (isCarmer == 1) {
                        mCreateBmpFactory.OpenCamera();
                    } else if (isCarmer == 2) {
                        mCreateBmpFactory.OpenGallery();
                    }
                }
            }
            // The settings result is also handed to getBitmapFilePath with the same callback.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String filePath) {
                    if (!TextUtils.isEmpty(filePath)) {
                        Message msg = new Message();
                        msg.obj = filePath;
                        msg.what = 0x222;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * 上传图片
     *
     * @param file
     * @param path
     */
    private void uploadImg(final File file, final String path) {
        showLoadingPage();
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.service.example/prodvider/uploadImg"))
                .post(multipartBody)
                .build();
        // A new OkHttp client is created for each upload.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        // enqueue runs the request off the main thread, so every UI change in both callbacks goes
        // through Runableutils.mainthread.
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
                        // The loading page is removed for any response, before the body is parsed.
                        removeLoadingPage();
                    }
                });
                // The body is read here, on OkHttp's worker thread.
                String strJson = response.body().string();
                ResultBean resultBean = ResultBean.parseData(strJson, FileBean.class);
                if (resultBean != null) {
                    if (resultBean.code == 0) {
                        // The local file is deleted only after the server returns code 0.
                        if (file != null) {
                            file.delete();
                        }
                        final FileBean fileBean = (FileBean) resultBean.data;
                        if (fileBean == null) {
                            return;
                        }
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                // seletePicType is read only when this runs on the main thread, so
                                // it reflects the last picker opened.
                                if (seletePicType == 1) {
                                    reporyLocalImgList.add(path);
                                    // The server filename goes into the editor, and getEditData
                                    // later writes it into the img tag's src.
                                    editContent.insertImage(fileBean.getFilename());
                                    reporyImgList.add(fileBean.getFilename());

                                } else if (seletePicType == 2) {
                                    // The uploaded cover replaces thumUrl; its view then ignores
                                    // clicks until the delete icon is used.
                                    thumUrl = fileBean.getFilename();
                                    addThumIv.setEnabled(false);
                                    deleteIv.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext())
                                            .load(fileBean.getFilename())
                                            .apply(new RequestOptions().placeholder(R.mipmap.car))
                                            .into(addThumIv);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
