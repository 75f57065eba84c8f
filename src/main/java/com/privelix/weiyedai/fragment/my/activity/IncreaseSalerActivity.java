/*
 * Lets the user add a new salesperson or edit an existing one, depending on whether the launching
 * intent carries a non-empty "id" extra. In edit mode the record is fetched and written into the
 * form. In both modes, text watchers enable submit only when name, position and an 11-digit mobile
 * starting with "1" are filled in. Submit posts the form to a save or update endpoint and
 * broadcasts a ShopSalerBean on EventBus. The avatar comes from a camera/gallery popup behind a
 * camera-permission flow that may detour through app settings; the picked file's path returns
 * through onActivityResult, is posted to mHandler, and is uploaded with OkHttp, and the returned
 * filename is kept in userImg for the next submit. Fields such as positionType, userImg and
 * isCarmer carry the user's choices across these asynchronous steps.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.my.bean.ShopSalerBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CreateBmpFactory;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IncreaseSalerActivity extends BaseActivity {
    /**
     * deleteIv is made visible whenever a picture is loaded from the record or uploaded, and
     * hidden again when the user deletes the picture.
     */
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.activity_increase_saler_layout_userphoto)
    CircleImageView addPhotoIv;
    @BindView(R.id.activity_increase_saler_layout_name)
    EditText editName;
    @BindView(R.id.activity_increase_saler_layout_position)
    TextView tvPosition;
    @BindView(R.id.activity_increase_saler_layout_mobile)
    EditText editMobile;
    @BindView(R.id.activity_increase_saler_layout_email)
    EditText editEmail;
    @BindView(R.id.activity_increase_saler_layout_remark)
    EditText editRemark;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_increase_saler_layout_submit)
    TextView tvSubmit;
    /**
     * Set when the photo popup is built and reset to null by closePopupWindow, so getPopupWindow
     * can use it as an open/closed toggle.
     */
    private PopupWindow popWindow;
    /**
     * The first child of the content view; it anchors the popup and receives the touch listener
     * that closes it.
     */
    private View parent;
    /**
     * All three are requested together under code 321, but only the first entry, CAMERA, is ever
     * checked, both before opening the camera or gallery and in the permission result.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the go-to-settings dialog so onActivityResult can dismiss it once the camera
     * permission has been granted there.
     */
    private AlertDialog dialog;
    /**
     * 1 after the camera item is tapped and 2 after the gallery item; it outlives the permission
     * prompt, so onRequestPermissionsResult knows which picker to open.
     */
    private int isCarmer;
    private CreateBmpFactory mCreateBmpFactory;
    /**
     * 0 until chosen; becomes 1 or 2 from the position dialog, or whatever the server returns in
     * edit mode, and is sent as-is on submit.
     */
    private int positionType;
    /**
     * The "id" intent extra; empty or null means add mode, otherwise it names the record to load
     * and update.
     */
    private String id;
    /**
     * The avatar filename to submit, taken from the fetched record or an upload; delete sets it to
     * "", which makes submit leave the key out.
     */
    private String userImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_increase_saler_layout;
    }

    @Override
    protected void initView() {
        // Must exist before any photo click, since the popup, openCamera, the permission result
        // and onActivityResult all call into it.
        mCreateBmpFactory = new CreateBmpFactory(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Both the title and the submit button get the same label, switching between the edit text
        // and the add text.
        if (!TextUtils.isEmpty(id)) {
            tvTitle.setText("修改销售");
            tvSubmit.setText("修改销售");
            getShopSalerDetail();
        } else {
            tvTitle.setText("添加销售");
            tvSubmit.setText("添加销售");
        }
    }

    /*
     * 获取销售详情*/
    private void getShopSalerDetail() {
        String url = "https://api.dealer-app.example/app/shop/findShopSaleById";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Passing SalerBean.class is what lets result.data be cast below; code 0 means success,
        // and any other code shows the server's msg.
        HttpFacory.create().doPost(IncreaseSalerActivity.this, url, params, ShopSalerBean.SalerBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                if (result.code == 0) {
                    ShopSalerBean.SalerBean bean = (ShopSalerBean.SalerBean) result.data;
                    setData(bean);
                } else {
                    AppUtils.showToast(result.msg);
                }
            }

            @Override
            public void error(int error, String errorMsg) {
                AppUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * A null bean is ignored. Email and remark fall back to "", and the picture is applied only
     * when the URL is non-empty, in which case userImg is also kept so a resubmit preserves it.
     */
    private void setData(ShopSalerBean.SalerBean bean) {
        if (bean != null) {
            positionType = bean.getPositionType();
            editName.setText(bean.getName());
            tvPosition.setText(bean.getPositionName());
            editMobile.setText(bean.getMobile());
            editEmail.setText(TextUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail());
            editRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
            if (!TextUtils.isEmpty(bean.getUserImg())) {
                userImg = bean.getUserImg();
                deleteIv.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(bean.getUserImg()).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(addPhotoIv);
            }
            // The setText calls above already fire MyTextWatcher, but submit is then enabled
            // unconditionally. So a fetched record starts submittable until the next edit re-runs
            // the check.
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
        }
    }

    @Override
    protected void initListener() {
        // Email and remark have no watcher, so they never affect whether submit is enabled.
        editName.addTextChangedListener(new MyTextWatcher());
        editMobile.addTextChangedListener(new MyTextWatcher());
        tvPosition.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Each callback re-checks all three watched fields rather than the one that changed, so one
     * class serves every field.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All values are trimmed first. Example: "13812345678" passes; "1381234567" (10
            // digits) and "23812345678" (wrong first digit) both disable submit and switch it to
            // the gray background.
            if (!TextUtils.isEmpty(editName.getText().toString().trim()) && !TextUtils.isEmpty(tvPosition.getText().toString().trim()) && !TextUtils.isEmpty(editMobile.getText().toString().trim())&&editMobile.getText().toString().trim().startsWith("1")&&editMobile.getText().toString().trim().length() == 11) {
                tvSubmit.setEnabled(true);
                tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
            } else {
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @OnClick({R.id.activity_increase_saler_layout_position, R.id.activity_increase_saler_layout_submit, R.id.activity_increase_saler_layout_userphoto, R.id.iv_delete, R.id.layout_app_title_page_back_iv})
    public void onViewClicked(View view) {
        // Clicks rejected by AppUtils.isClickable(0.4f) are dropped before any branch runs.
        if (!AppUtils.isClickable(0.4f)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_increase_saler_layout_position:
                showSelectPositionDialog();
                break;
            case R.id.activity_increase_saler_layout_submit:
                saveOrUpdateSaler();
                break;
            case R.id.iv_delete:
                // Because userImg becomes "", a later submit omits the userImg parameter entirely
                // rather than sending an empty one.
                userImg = "";
                deleteIv.setVisibility(View.GONE);
                addPhotoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
                break;
            case R.id.activity_increase_saler_layout_userphoto:
                getPopupWindow();
                break;
        }
    }

    /*
     * 添加或修改销售*/
    private void saveOrUpdateSaler() {
        // The loading page is removed in both the success and the error callback.
        showLoadingPage();
        String url = "";
        Map<String, Object> params = new HashMap<>();
        // The URL and the presence of the id parameter both follow the same add/edit test as
        // initData.
        if (TextUtils.isEmpty(id)) {
            url = "https://api.dealer-app.example/app/shop/saveShopSale";
        } else {
            url = "https://api.dealer-app.example/app/shop/updateShopSale";
            params.put("id", id);
        }
        params.put("name", editName.getText().toString().trim());
        params.put("mobile", editMobile.getText().toString().trim());
        params.put("email", editEmail.getText().toString().trim());
        params.put("remark", editRemark.getText().toString().trim());
        // In add mode the watcher keeps submit disabled until tvPosition has text, and only the
        // position dialog writes it, so positionType is 1 or 2 by the time this runs.
        params.put("positionType", positionType);
        if (!TextUtils.isEmpty(userImg)) {
            params.put("userImg", userImg);
        }
        HttpFacory.create().doPost(IncreaseSalerActivity.this, url, params, ShopSalerBean.SalerBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                removeLoadingPage();
                if (result.code == 0) {
                    ToastUtils.show("操作成功");
                    // An empty ShopSalerBean is posted as a change notice before the activity
                    // finishes.
                    EventBus.getDefault().post(new ShopSalerBean());
                    finish();
                } else {
                    AppUtils.showToast(result.msg);
                }
            }

            @Override
            public void error(int error, String errorMsg) {
                removeLoadingPage();
                AppUtils.showToast(errorMsg);
            }
        });
    }

    /*
     * 选择职位类型*/
    private void showSelectPositionDialog() {
        // Shown as a full-width bottom sheet using the pop_animation style.
        final Dialog positionDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_select_saler_position_layout, null);
        positionDialog.setContentView(view);
        Window window = positionDialog.getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        positionDialog.show();
        RadioGroup group = (RadioGroup) positionDialog.findViewById(R.id.dialog_select_saler_position_layout_group);
        RadioButton btnType1 = (RadioButton) positionDialog.findViewById(R.id.dialog_select_saler_position_layout_type1);
        RadioButton btnType2 = (RadioButton) positionDialog.findViewById(R.id.dialog_select_saler_position_layout_type2);
        ImageView view1 = (ImageView) positionDialog.findViewById(R.id.iv_close);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds must be set
        // here; without them the check mark would have zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.selected_color_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Pre-marks the current choice; with positionType 0 neither option is highlighted.
        if (positionType == 1) {
            btnType1.setTextColor(getResources().getColor(R.color.order_blue));
            btnType2.setTextColor(getResources().getColor(R.color.text_color));
            btnType1.setCompoundDrawables(null, null, drawable, null);
            btnType2.setCompoundDrawables(null, null, null, null);
        } else if (positionType == 2) {
            btnType1.setTextColor(getResources().getColor(R.color.text_color));
            btnType2.setTextColor(getResources().getColor(R.color.order_blue));
            btnType1.setCompoundDrawables(null, null, null, null);
            btnType2.setCompoundDrawables(null, null, drawable, null);
        }
        // A selection updates positionType, both highlights and tvPosition. Because tvPosition is
        // watched, this also re-evaluates the submit button. The dialog closes after any checked
        // change.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.dialog_select_saler_position_layout_type1:
                        positionType = 1;
                        btnType1.setTextColor(getResources().getColor(R.color.order_blue));
                        btnType2.setTextColor(getResources().getColor(R.color.text_color));
                        btnType1.setCompoundDrawables(null, null, drawable, null);
                        btnType2.setCompoundDrawables(null, null, null, null);
                        tvPosition.setText(btnType1.getText());
                        break;
                    case R.id.dialog_select_saler_position_layout_type2:
                        positionType = 2;
                        btnType1.setTextColor(getResources().getColor(R.color.text_color));
                        btnType2.setTextColor(getResources().getColor(R.color.order_blue));
                        btnType1.setCompoundDrawables(null, null, null, null);
                        btnType2.setCompoundDrawables(null, null, drawable, null);
                        tvPosition.setText(btnType2.getText());
                        break;
                }
                positionDialog.dismiss();
            }
        });
        // The close icon dismisses the dialog without changing positionType.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionDialog.dismiss();
            }
        });
    }

    /**
     * Created with the no-argument constructor on the activity's main thread, so handleMessage
     * runs there; the what value 546 matches the one set in onActivityResult.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                String path = (String) msg.obj;
                File file = new File(path);
                // The path comes from CreateBmpFactory via onActivityResult and is uploaded as-is.
                uploadImg(file);
            }
        }
    };

    private void getPopupWindow() {
        // Acts as a toggle: a second call while the popup exists closes it instead of building
        // another one.
        if (null != popWindow) {
            closePopupWindow();
            return;
        } else {
            initPopuptWindow();
        }

    }


    /**
     * 初始化窗口
     */
    protected void initPopuptWindow() {
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 获取弹出菜单布局的视图
        View view = LayoutInflater.from(this).inflate(R.layout.my_phone_pup, null);
        // 创建PopupWindow实例，宽度铺满，高度自适应
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示窗口
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置


        // 窗口背景变化半透明
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity to 70% opacity; closePopupWindow restores it to 1.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        // 点击其他地方消失处理
        parent.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();

                return true;
            }
        });

        // 窗口的弹出菜单处理
        TextView takecamera = (TextView) view.findViewById(R.id.tv_pup_camera);
        TextView select_photo = (TextView) view.findViewById(R.id.tv_pup_phone_select);
        TextView cancel = (TextView) view.findViewById(R.id.tv_pup_cancel);
        takecamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //拍照
                isCarmer = 1;
                closePopupWindow();
                // If CAMERA is already granted the camera opens right away; otherwise all three
                // permissions are requested under code 321.
                if (ContextCompat.checkSelfPermission(IncreaseSalerActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(IncreaseSalerActivity.this, permissions, 321);
                }
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });

        //去相册选取
        select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path checks the same CAMERA entry and uses the same request code, so
                // it is gated exactly like the camera.
                isCarmer = 2;
                closePopupWindow();
                if (ContextCompat.checkSelfPermission(IncreaseSalerActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    mCreateBmpFactory.OpenGallery();
                } else {
                    ActivityCompat.requestPermissions(IncreaseSalerActivity.this, permissions, 321);
                }
            }
        });

    }


    //拍照

    private void openCamera() {
        // Below Android M permissions are granted at install, so the camera opens directly. From M
        // on, a missing CAMERA permission leads to the explanation dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                //向用户解释，为什么要申请该权限
                showDialogTipUserRequestPermission();
            } else {
                mCreateBmpFactory.OpenCamera();
            }
        } else {
            mCreateBmpFactory.OpenCamera();
        }
    }

    private void showDialogTipUserRequestPermission() {

        // Not cancelable, so the user must choose: the positive button re-requests the permissions
        // and the negative button closes the whole activity.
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
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // system will no longer show the prompt, so the user is sent to app settings;
                    // otherwise the activity finishes.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        // 引导用户到设置中去进行设置
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                } else {
                    // On a grant, the picker chosen in the popup opens; if isCarmer is still 0,
                    // nothing opens.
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
        // Kept in the field so the return from settings can dismiss it; the negative button
        // finishes the activity.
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

    /**
     * Opens this app's details page in system settings, started for result with code 123, which
     * onActivityResult checks.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 320 and 321 are handed to CreateBmpFactory, and a non-empty resolved path is
        // forwarded to mHandler with what 546 to start the upload.
        if (requestCode == 321 || requestCode == 320) {
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        Message message = new Message();
                        message.obj = path;
                        message.what = 546;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }

        // The 320/321 branch above runs before this null check on purpose, so picture results that
        // come back with null data still reach CreateBmpFactory. The settings return (123) carries
        // no data, so it is not skipped when data is null.
        if (data == null && requestCode != 123) {
            return;
        }
        // On returning from settings (Android M and up), a still-missing CAMERA permission
        // re-shows the settings dialog; once granted, the dialog is dismissed and the camera
        // opens.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mCreateBmpFactory.OpenCamera();
                }
            }
            // The settings return is also passed to getBitmapFilePath, and a non-empty path is
            // uploaded the same way.
            mCreateBmpFactory.getBitmapFilePath(requestCode, resultCode, data, new CreateBmpFactory.OnFilishedListener() {
                @Override
                public void onFilish(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        Message message = new Message();
                        message.obj = path;
                        message.what = 546;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }


    }


    /**
     * 关闭pop
     */
    private void closePopupWindow() {
        // Does nothing unless the popup is showing. Otherwise it dismisses the popup, clears
        // popWindow so getPopupWindow can build a new one, and undoes the 0.7 dimming.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);

        }
    }

    private void uploadImg(File file) {
        showLoadingPage();
        String url = "https://api.dealer-app.example/prodvider/uploadImg";

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The URL is passed through HttpFacory.serverUrl rather than used directly.
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl(url))
                .post(requestBody)
                .build();
        // A new OkHttpClient is built for each upload. enqueue runs its callbacks on an OkHttp
        // background thread, which is why every UI change below goes through
        // Runableutils.mainthread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });
                // A failed upload is told to the user and logged. The old picture stays.
                Log.i("", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading page is removed before the body is parsed, so it disappears whatever
                // the outcome.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });
                // The body is read and parsed on the background thread; a null result or a
                // non-zero code leaves the form unchanged and shows no toast.
                final ResultBean bean = ResultBean.parseData(response.body().string(), FileBean.class);
                if (bean != null && bean.code == 0) {
                    final FileBean fileBean = (FileBean) bean.data;
                    if (fileBean == null) {
                        return;
                    }
                    // Back on the main thread, the local file is deleted once uploaded, and its
                    // server filename becomes userImg for the next submit and is shown in the
                    // avatar view.
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                file.delete();
                            }
                            userImg = fileBean.getFilename();
                            deleteIv.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(fileBean.getFilename()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addPhotoIv);
                        }
                    });
                }
            }
        });

    }
}
