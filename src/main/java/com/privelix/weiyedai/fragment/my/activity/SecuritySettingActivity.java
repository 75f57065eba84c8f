/*
 * Shows the logged-in user's contact name, account, masked mobile number and avatar, all read from
 * a LoginSuccessBean passed in the launching Intent, and lets the user change the avatar, contact
 * name, mobile number or password. Tapping the avatar opens a bottom popup offering camera or
 * gallery, and isCarmer records that choice so the permission callback and the return from app
 * settings can resume it. Picked images come back through onActivityResult,
 * mCreateBmpFactory.getBitmapFilePath turns them into a path, and mHandler (message 546) passes
 * that path to uploadImg. A successful upload yields a filename that modifyPhoto sends to the
 * profile endpoint with the stored token, after which the avatar is reloaded.
 */
package com.privelix.weiyedai.fragment.my.activity;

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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.login.activity.PhoneCheckActivity;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//安全设置页面
public class SecuritySettingActivity extends BaseActivity {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;//标题
    @BindView(R.id.activity_security_setting_layout_photo_iv)
    CircleImageView ivUserPhoto;//用户头像
    @BindView(R.id.activity_security_setting_layout_username)
    TextView tvLinkman;//联系人
    @BindView(R.id.activity_security_setting_layout_account)
    TextView tvAccount;//账号
    @BindView(R.id.activity_security_setting_layout_mobile)
    TextView tvMobile;//手机号
    /**
     * Read from the Intent extra "loginBean" in initView. After a contact change its shop linkman
     * is updated in place, and the same object is passed on to ModifyLinkmanActivity.
     */
    private LoginSuccessBean loginSuccessBean;
    /**
     * Holds only the app-settings dialog, so it can be dismissed once the permission turns out to
     * be granted on return from settings.
     */
    private AlertDialog dialog;
    /**
     * Set when the avatar popup opens and reset to null by closePopupWindow. getPopupWindow uses
     * it as the open/closed toggle.
     */
    private PopupWindow popWindow;
    private View parent;
    /**
     * Set to 1 after choosing the camera and 2 after choosing the gallery, and 0 until either is
     * chosen. It selects the permission index to check (0 for 1, 1 otherwise) and which picker to
     * resume.
     */
    private int isCarmer;
    /**
     * Order matters: index 0 (camera) and index 1 (read storage) are looked up by position after a
     * permission result and after returning from settings. All three entries are requested
     * together under code 321.
     */
    private String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String mobile;//手机号
    private String account;//账号
    private String linkman;//联系人
    private CreateBmpFactory mCreateBmpFactory;//图片操作


    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_setting_layout;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Created during construction, so it is bound to the main thread's looper. Message 546 carries
     * an image path string from onActivityResult and starts the upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                String  path = (String) msg.obj;
                uploadImg(new File(path));
            }

        }
    };

    @Override
    protected void initData() {


    }

    /**
     * 初始化标题和用户信息
     */
    @Override
    protected void initView() {
        mCreateBmpFactory = new CreateBmpFactory(this);

        // Precondition: the launching Intent carries extras, because a null getExtras() would make
        // this line throw.
        loginSuccessBean = (LoginSuccessBean) getIntent().getExtras().get("loginBean");
        tvTitle.setText("安全设置");
        if (loginSuccessBean != null) {
            if (loginSuccessBean.getShop() != null) {
                linkman = loginSuccessBean.getShop().getLinkman();
                tvLinkman.setText(linkman);
            }
            if (loginSuccessBean.getUser() != null) {
                account = loginSuccessBean.getUser().getUsername();
                tvAccount.setText(loginSuccessBean.getUser().getUsername());
                mobile = loginSuccessBean.getUser().getMobile();
                // Only an 11-character number is masked. For example, "13812345678" becomes "138"
                // + "****" + "5678". Any other length leaves the mobile view unset.
                if (loginSuccessBean.getUser().getMobile() != null && loginSuccessBean.getUser().getMobile().length() == 11) {
                    tvMobile.setText(loginSuccessBean.getUser().getMobile().substring(0, 3) + "****" + loginSuccessBean.getUser().getMobile().substring(7, 11));
                }
                // Loads the profile picture with the default icon as placeholder. Glide is given
                // the application context, so the request is not tied to this activity's
                // lifecycle.
                Glide.with(getApplicationContext()).load(loginSuccessBean.getUser().getUserProfile()).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(ivUserPhoto);
            }

        }
    }



    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_security_setting_layout_photo_iv, R.id.activity_security_setting_layout_photo_modify_iv, R.id.activity_security_setting_layout_username, R.id.activity_security_setting_layout_account, R.id.activity_security_setting_layout_password, R.id.activity_security_setting_layout_mobile})
    public void onViewClicked(View view) {
        // When AppUtils.isClickable(0.4F) rejects the click, the method returns early and none of
        // the cases below run.
        if (!AppUtils.isClickable(0.4F)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_security_setting_layout_photo_iv://头像
            case R.id.activity_security_setting_layout_photo_modify_iv://头像
                getPopupWindow();
                break;
            case R.id.activity_security_setting_layout_username://联系人修改
                // Request 101 is read back in onActivityResult from the "newLinkman" extra.
                startActivityForResult(new Intent(SecuritySettingActivity.this, ModifyLinkmanActivity.class).putExtra("loginSuccessBean", loginSuccessBean), 101);
                break;
            case R.id.activity_security_setting_layout_account://账号不可操作
                ToastUtils.show("账号不可修改");
                break;
            case R.id.activity_security_setting_layout_mobile://手机号修改
                // Request 102 is read back in onActivityResult from the "newMobile" extra.
                startActivityForResult(new Intent(SecuritySettingActivity.this, ModifyMobileActivity.class).putExtra("account", account).putExtra("mobile", mobile), 102);
                break;
            case R.id.activity_security_setting_layout_password://密码修改
                // Started without a result, so the page is not updated after a password change.
                startActivity(new Intent(SecuritySettingActivity.this, PhoneCheckActivity.class).putExtra("enterType", 2).putExtra("mobile", mobile));
                break;
        }
    }



    /**
     * A tap while the popup is open closes it instead of opening a second window.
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
        //获取页面根视图和弹窗布局的视图
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View customView = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null, false);

        // 创建PopupWindow实例
        popWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window while the popup is up. closePopupWindow restores the alpha to 1.
        lp.alpha = 0.7f;//0.0~1.0
        getWindow().setAttributes(lp);
        // Any touch on the page behind the popup closes it, and the touch is consumed so it
        // reaches no other view.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return true;
            }
        });
        TextView tvCamera = customView.findViewById(R.id.tv_pup_camera);
        TextView tvPhoneSelect = customView.findViewById(R.id.tv_pup_phone_select);
        TextView tvCancel = customView.findViewById(R.id.tv_pup_cancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
                // Set before the permission check so the permission callback knows which action to
                // resume.
                isCarmer = 1;
                // Only the camera permission is checked here. When it is missing, all three
                // entries of permissions are requested together.
                if (ContextCompat.checkSelfPermission(SecuritySettingActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(SecuritySettingActivity.this, permissions, 321);
                }

            }
        });
        tvPhoneSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
                isCarmer = 2;
                // Only read-storage is checked for the gallery, and a missing grant triggers the
                // same request with code 321.
                if (ContextCompat.checkSelfPermission(SecuritySettingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(SecuritySettingActivity.this, permissions, 321);
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
    }

    /**
     * Acts only while the popup is showing. It dismisses the popup, clears the reference so the
     * next tap reopens it, and restores the window's full opacity.
     */
    private void closePopupWindow() {
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;//0.0~1.0
            getWindow().setAttributes(lp);
        }
    }



    private void openCamera() {

        // Runtime permissions exist only from Android M on, so older versions open the camera
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                //先判断有没有权限 ，没有就在这里进行权限的申请
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    private void showDialogTipUserRequestPermission() {

        // Cannot be dismissed without a button. "立即开启" re-requests the permissions, and "取消"
        // finishes the whole activity.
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

    //开始提交请求权限
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321);
    }


    /**
     * The camera result, grantResults[0], decides for the camera and the storage result,
     * grantResults[1], for the gallery. On a grant, isCarmer picks which action to resume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求被中断时结果数组为空
        if (requestCode == 321 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Maps the choice to the result slot: isCarmer 1 checks index 0 (camera), and 2
                // checks index 1 (read storage).
                int index = isCarmer == 1 ? 0 : 1;
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // When the rationale check returns false after a denial, the system will not
                    // prompt again, so only the settings page can grant the permission. Otherwise
                    // the activity simply closes.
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
        // Kept in the dialog field so the return from settings can dismiss it once access is
        // granted.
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

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The system settings page returns no data, which is why the 123 branch in
        // onActivityResult runs even when data is null.
        startActivityForResult(intent, 123);  //123是请求码，返回结果时也会有这个码
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //调用方法 传入onActivityResult的参数
        if (requestCode == 321 || requestCode == 320) {
           mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        Message message = new Message();
                        message.obj = msg;
                        message.what = 546;
                        mHandler.sendMessage(message);

                    }
                }
            });
        }
        // The results for 101 and 102 are only handled when an Intent comes back. The settings
        // recheck for 123 runs either way.
        if (data == null && requestCode != 123) {
            return;
        }
        // Back from app settings. If the permission is still denied, the settings dialog is
        // shown again. If granted, the open dialog is dismissed and the camera or gallery starts.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses the same index mapping as the permission callback. Because the dialog
                // cannot be cancelled, a denial sends the user back to the settings dialog again.
                if (ContextCompat.checkSelfPermission(this, permissions[isCarmer == 1 ? 0 : 1]) != PackageManager.PERMISSION_GRANTED) {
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
            //调用方法 传入onActivityResult的参数
            mCreateBmpFactory.getBitmapFilePath(requestCode,resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        Message message = new Message();
                        message.obj = msg;
                        message.what = 546;
                        mHandler.sendMessage(message);

                    }
                }
            });
        } else if (requestCode == 101) {
            // Updates both the view and the bean in place, so a later ModifyLinkmanActivity launch
            // receives the new name.
            linkman = data.getStringExtra("newLinkman");
            tvLinkman.setText(linkman);
            if (loginSuccessBean != null && loginSuccessBean.getShop() != null) {
                loginSuccessBean.getShop().setLinkman(linkman);
            }
        } else if (requestCode == 102) {
            // Replaces the stored mobile so later mobile or password screens get the new number.
            // Only 11 characters are masked, and anything else is shown unmasked.
            mobile = data.getStringExtra("newMobile");
            if (mobile != null && mobile.length() == 11) {
                tvMobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            } else {
                tvMobile.setText(mobile);
            }
        }
    }



    /**
     * 上传图片
     *
     * @param file 图片文件
     */
    private void uploadImg(final File file) {
        // Posts a multipart form with an empty fileType and the image file, using a new
        // OkHttpClient per call. The loading page stays up until a callback removes it.
        showLoadingPage();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.example/prodvider/uploadImg"))
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // OkHttp runs enqueue callbacks on a background thread, so loading-page, toast and
        // follow-up request work is handed to Runableutils.mainthread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                Log.i("", "uploadImg failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading page is removed before parsing, so it goes away even when the result
                // is null or carries a non-zero code.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                //解析结果
                ResultBean result = ResultBean.parseData(response.body().string(), FileBean.class);
                if (result == null) {
                    return;
                }
                // Code 0 means success. The local image is deleted and the returned filename is
                // passed to modifyPhoto. A non-zero code ends with no message to the user.
                if (result.code == 0) {//成功
                    if (file != null) {
                        file.delete();
                    }
                    final FileBean fileBean = (FileBean) result.data;
                    if (fileBean != null) {
                        Runableutils.mainthread(new Runnable() {
                            @Override
                            public void run() {
                                modifyPhoto(fileBean.getFilename());
                            }
                        });
                    }
                }
            }
        });
    }

    //修改用户头像
    private void modifyPhoto(final String toString) {
        // The token comes from the shared-preference key "tokenflag", with an empty string as
        // default.
        Map<String, Object> map = new HashMap<>();
        map.put("file", toString);
        map.put("token", SharedPreferencesUtil.getMessage(SecuritySettingActivity.this, "tokenflag", ""));
        HttpFacory.create().doPost(SecuritySettingActivity.this, "https://sso.example/front/shop/updateUserProfile", map, LoginSuccessBean.class, 0, new NetworkCallback() {

            @Override
            public void success(ResultBean result) {
                // On code 0 the avatar view reloads from the filename string the upload returned.
                // Any other code shows the server's msg.
                if (result.code == 0) {
                    Glide.with(getApplicationContext()).load(toString).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(ivUserPhoto);
                    AppUtils.showToast("修改成功");
                } else {
                    AppUtils.showToast(result.msg);
                }

            }

            @Override
            public void error(int code, String msg) {
                AppUtils.showToast("修改失败！");
            }
        });
    }
}
