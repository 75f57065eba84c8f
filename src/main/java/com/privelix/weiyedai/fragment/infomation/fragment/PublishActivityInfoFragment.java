/*
 * Lets a user compose a post with a title, a rich-text body and an optional thumbnail, upload the
 * images it needs, and submit it. Tapping the body-image or thumbnail button records the target in
 * seletePicType and opens a bottom popup; the popup's camera or gallery choice is stored in
 * isCarmer, and that action either runs at once or first goes through a permission request or the
 * app-settings screen. The picked file path comes back through onActivityResult and is posted to
 * mHandler as message 546, which calls uploadImg. A successful upload either inserts the returned
 * filename into the editor or makes it the thumbnail. Submit posts the title, the serialized body
 * and thumUrl, then on success signals over EventBus and closes the host activity.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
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
 * Implementing OnClickListener lets a single onClick dispatch by view id, both for the form's own
 * views and for the three popup buttons registered in initPopuptWindow.
 */
public class PublishActivityInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_publish_activity_info_layout_title)
    EditText editeTitle;
    @BindView(R.id.et_new_content)
    RichTextEditor editContent;
    @BindView(R.id.fragment_publish_activity_info_layout_content_pic)
    ImageView ivReportUpload;
    @BindView(R.id.fragment_publish_activity_info_layout_thum_img)
    CircleImageView addThumIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.fragment_publish_activity_info_layout_submit)
    TextView tvSubmit;

    /**
     * The order is relied on elsewhere: index 0 is CAMERA and index 1 is READ_EXTERNAL_STORAGE.
     * The permission callback and the settings check both pick an index from isCarmer, so isCarmer
     * 1 maps to index 0 and isCarmer 2 maps to index 1.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,// 摄像头权限 +拍照
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取硬件权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE};//写入内存卡权限
    private PopupWindow popWindow;
    private View parent;
    /**
     * Set in onClick before any permission check and read again once the permission result or the
     * settings screen returns, so the same choice can be resumed. It stays 0 until a popup option
     * has been chosen.
     */
    private int isCarmer;
    private CreateBmpFactory mCreateBmpFactory;
    /**
     * Appended only after a body image uploads successfully: this list gets the server filename,
     * and reporyLocalImgList gets the local path of the same image.
     */
    private List<String> reporyImgList = new ArrayList<>();
    private List<String> reporyLocalImgList = new ArrayList<>();

    /**
     * 1 means insert into the editor body and 2 means set the thumbnail. uploadImg reads the field
     * when the upload completes, not when the picture is picked.
     */
    private int seletePicType;//记录照片是选择了多图还是单图
    /**
     * Kept so onActivityResult can dismiss the settings prompt once the permission has been
     * granted there.
     */
    private AlertDialog dialog;
    /**
     * Server filename of the thumbnail. It is null until the first thumbnail upload, set to "" by
     * the delete button, and sent unchanged as "img" on submit.
     */
    private String thumUrl;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 546:
                    String url = (String) msg.obj;
                    uploadImg(new File(url), url);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_activity_info_layout;
    }

    @Override
    public void initView(View view) {
        // Created once the view exists and used for every camera or gallery launch and every
        // result decode below.
        mCreateBmpFactory = new CreateBmpFactory(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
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
                // A title of only spaces trims to "", so "  " keeps submit grey and disabled. Any
                // other character enables it and makes the title bold.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets the thumbnail: it re-enables the picker that uploadImg disabled while a
            // thumbnail was set, and hides the delete icon.
            case R.id.iv_delete:
                thumUrl = "";
                addThumIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                addThumIv.setImageResource(R.mipmap.upload_car_add_pic_icon);
                break;
            case R.id.fragment_publish_activity_info_layout_thum_img:
                //选择单图---类型为2
                seletePicType = 2;
                getPopupWindow();
                break;
            case R.id.fragment_publish_activity_info_layout_submit:
                publishNewsActivity();
                break;
            case R.id.tv_pup_camera:
                isCarmer = 1;//1代表获取的是相机
                // The popup is closed first so the window dimming is restored before any
                // permission dialog or picker appears.
                closePopupWindow();
                //添加了权限检测
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // Request code 320 marks the camera path; onRequestPermissionsResult handles it
                    // together with 321.
                    ActivityCompat.requestPermissions(getActivity(), permissions, 320);
                }
                break;
            case R.id.tv_pup_phone_select:
                isCarmer = 2;//2代表获取的是相册
                closePopupWindow();
                // The gallery path checks only read storage but requests the full array under code
                // 321.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                }
                break;
            case R.id.tv_pup_cancel:
                closePopupWindow();
                break;
            case R.id.fragment_publish_activity_info_layout_content_pic:
                //选择多图---类型为1
                seletePicType = 1;
                getPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the ' ' character, leaving tabs and newlines in place; "a b c" becomes "abc".
     */
    private String removeAllSpace(String str) {
        String tmp = "";
        tmp = str.replace(" ", "");
        return tmp;
    }

    /**
     * Walks the editor blocks in order, appending text blocks as they are and image blocks as img
     * tags; a block with non-null text is treated as text even if it also has an image path. For
     * the blocks "Hi" and image "a.jpg" the result is Hi<img src="a.jpg"/>. If an exception
     * occurs, whatever was built before it is returned.
     */
    private String getEditData() {
        StringBuilder buffer = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = editContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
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

    private void publishNewsActivity() {
        showLoadingPage();
        Map<String, String> map = new HashMap<>();
        map.put("title", editeTitle.getText().toString().trim());
        // An empty body leaves out the "content" key entirely; otherwise the serialized body is
        // wrapped in a single p element.
        if(!TextUtils.isEmpty(getEditData())){
            map.put("content", "<p>" + getEditData() + "</p>");
        }
        // thumUrl is put even when it is null or "", since HashMap accepts null values.
        map.put("img", thumUrl);
        HttpFacory.create().doPost(getContext(), "https://news.publisher.example/app/provider/saveNewsActivities", map, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Code 0 shows a toast, posts a fresh empty InfomationBean on the default EventBus
                // for any subscriber, and closes the host activity. Any other code shows the
                // server's msg.
                if (resultBean.code == 0) {
                    ToastUtils.show("发布成功");
                    EventBus.getDefault().post(new InfomationBean());
                    getActivity().finish();
                } else {
                    AppUtils.showToast(resultBean.msg);
                }

            }

            @Override
            public void error(int code, String msg) {
                // The loading page is removed on both the success and the error callback, so the
                // screen never stays blocked after the request ends.
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }


    /**
     * Returns the form to its start state: thumbnail picker enabled, title and editor emptied,
     * submit grey and disabled. thumUrl and the two image lists are left as they are.
     */
    private void clearValue() {
        addThumIv.setEnabled(true);
        deleteIv.setVisibility(View.GONE);
        addThumIv.setImageResource(R.mipmap.upload_car_add_pic_icon);
        editeTitle.setText("");

        editContent.clearAllLayout();

        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
    }

    private void getPopupWindow() {
        // Acts as a toggle: if a popup object exists, it is closed and nothing new opens;
        // otherwise a fresh popup is built.
        if (null != popWindow) {
            closePopupWindow();
            return;
        } else {
            initPopuptWindow();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initPopuptWindow() {
        // The first child of the activity's content view serves as the anchor for showAtLocation
        // and as the touch target that dismisses the popup.
        parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // 获取自定义布局文件my_phone_pup.xml的视图
        View popupWindow_view = LayoutInflater.from(getContext())
                .inflate(R.layout.my_phone_pup, null);
        // 创建PopupWindow实例,宽度充满,高度自适应
        popWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to 0.7 alpha while the popup shows; closePopupWindow
        // restores it to 1.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getActivity().getWindow().setAttributes(layoutParams);
        // Any touch reaching the parent closes the popup and is consumed. The listener stays
        // attached afterwards, and closePopupWindow does nothing when no popup is showing.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });
        TextView tv_pup_camera = popupWindow_view.findViewById(R.id.tv_pup_camera);
        TextView tv_pup_phone_select = popupWindow_view.findViewById(R.id.tv_pup_phone_select);
        TextView tv_pup_cancel = popupWindow_view.findViewById(R.id.tv_pup_cancel);
        tv_pup_camera.setOnClickListener(this);
        tv_pup_cancel.setOnClickListener(this);
        tv_pup_phone_select.setOnClickListener(this);
    }

    private void closePopupWindow() {
        //修改主屏幕的透明度
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    //打开相机
    private void openCamera() {
        // On API 23 and above the camera permission is checked again; if it is denied, the
        // rationale dialog appears instead of the camera. Below 23 the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    // 弹出对话框 告知用户需要该权限：
    private void showDialogTipUserRequestPermission() {

        // The dialog cannot be cancelled, so the user must choose: the positive button re-requests
        // the permissions, and the negative button finishes the host activity.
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

    // 开始提交请求权限
    private void startRequestPermission() {
        // Code 321 is used even when the camera was chosen. The result handler treats 320 and 321
        // alike and decides by isCarmer, so the outcome is the same.
        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
    }

    // 用户权限 申请 的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestedPermissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // Both the camera and gallery request codes are handled here. grantResults[0] is the
        // CAMERA result and grantResults[1] the storage read result, following permissions.
        if (requestCode == 321 || requestCode == 320) {
            if (Build.VERSION.SDK_INT >= 23) {
                // For example, isCarmer 1 reads grantResults[0] (CAMERA), and isCarmer 2 or 0
                // reads grantResults[1] (read storage).
                int index = isCarmer == 1 ? 0 : 1;
                //如果用户同意授权
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    if (isCarmer == 1) {//1代表的是相机
                        mCreateBmpFactory.OpenCamera();
                    } else if (isCarmer == 2) {//2代表相册
                        mCreateBmpFactory.OpenGallery();
                    }
                } else {//如果用户拒绝授权
                    //如果用户选择了拒绝并且选择了“以后不在询问”才会来到这里
                    boolean b = shouldShowRequestPermissionRationale(requestedPermissions[index]);
                    // false leads to the settings prompt. true means a plain denial, which closes
                    // the host activity.
                    if (!b) {
                        //弹窗提醒用户手动到权限设置页面设置权限
                        showDialogTipUserGoToAppSettting();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    //弹出对话框，引导用户去应用的权限设置页面打开相关权限
    private void showDialogTipUserGoToAppSettting() {
        // Stored in the field so a later return from settings with the permission granted can
        // dismiss it.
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
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        // Opens this package's app-details settings screen under request code 123, which
        // onActivityResult uses to check the permission again.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are resolved to a file path by CreateBmpFactory. A non-empty path is
        // posted to mHandler as 546 so the upload starts from the handler's looper, while an empty
        // path is dropped.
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
        // Apart from the settings check, the code below needs non-null data.
        if (data == null && requestCode != 123) {
            return;
        }
        // On return from settings, the permission the chosen action needs is checked again. If
        // still denied, the settings prompt shows again; if granted, the prompt is dismissed and
        // the camera or gallery opens.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses the same index mapping as the permission callback, so isCarmer 1 checks
                // CAMERA and anything else checks read storage.
                int result = ContextCompat.checkSelfPermission(getContext(), permissions[isCarmer == 1 ? 0 : 1]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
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

            // For request code 123, the path-to-upload hand-off runs as well, passing on whatever
            // data the settings screen returned.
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
    }


    //上传文件
    private void uploadImg(final File file, final String path) {
        showLoadingPage();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("image/*");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.publisher.example/prodvider/uploadImg"))
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        ToastUtils.show("上传失败，请重试");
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
                String resut = response.body().string();
                ResultBean resultBean = ResultBean.parseData(resut, FileBean.class);
                if (resultBean != null && resultBean.code == 0) {
                    // After a successful upload, the local file that was sent is deleted.
                    if (null != file) {
                        file.delete();
                    }
                    final FileBean fileBean = (FileBean) resultBean.data;
                    if (null == fileBean) {
                        return;
                    }
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {

                            // A body image records the local path and server filename and inserts
                            // the filename into the editor, so getEditData later emits it as an
                            // img src. A thumbnail sets thumUrl, locks the picker until delete is
                            // tapped, and loads the image with a placeholder.
                            if (seletePicType == 1) {
                                reporyLocalImgList.add(path);
                                editContent.insertImage(fileBean.getFilename());
                                reporyImgList.add(fileBean.getFilename());
                            } else if (seletePicType == 2) {
                                thumUrl = fileBean.getFilename();
                                addThumIv.setEnabled(false);
                                deleteIv.setVisibility(View.VISIBLE);
                                Glide.with(getContext()).load(fileBean.getFilename()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addThumIv);
                            }
                        }
                    });
                }
            }
        });
    }

}
