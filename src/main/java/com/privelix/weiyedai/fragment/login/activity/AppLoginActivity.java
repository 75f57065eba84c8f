/*
 * The login screen. When launched from the launcher with a saved login it jumps straight to the
 * main screen. Otherwise it offers register, forgot-account and forgot-password routes and an
 * account-and-password login. The login response first stores any shop id, then branches on the
 * user's status string. For status "2" it saves the token under two preference keys and opens the
 * main screen. For status "0" it opens shop editing with the token. Any other status opens the
 * registration-result screen with status, token and shop. The "loginId" key written on success is
 * the one `initView` checks on the next launch.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.activity.MainActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class AppLoginActivity extends BaseActivity {

    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;

    @BindView(R.id.activity_app_login_page_layout_account)
    EditText editAccount;
    @BindView(R.id.activity_app_login_page_layout_password)
    EditText editPassword;

    /**
     * Runs when the base activity sets the screen up.
     */
    @Override
    protected void initView() {
        // Started from the launcher, a saved login opens the main screen. Every other route here
        // (重新登录, log-out, the success pages) shows the login screen.
        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && !TextUtils.isEmpty(SharedPreferencesUtil.getMessage(this, "loginId", ""))) {
            // After `finish()` the method still continues, so the back arrow is hidden even on the
            // redirect path.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // The back arrow is bound with a click handler but is always hidden here, so its
        // `finish()` case in `onClick` cannot be reached from this layout.
        ivBack.setVisibility(View.GONE);
    }

    /**
     * Forgot-account goes to the phone check with entry type 1, while forgot-password goes to the
     * account check, which later reaches the phone check with entry type 2. None of these routes
     * finish this screen, so back returns to the login form.
     */
    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_app_login_page_layout_register,
            R.id.activity_app_login_page_layout_forget_account, R.id.activity_app_login_page_layout_forget_password,
            R.id.activity_app_login_page_layout_login})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_app_login_page_layout_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_app_login_page_layout_forget_account:
                intent = new Intent(this, PhoneCheckActivity.class);
                intent.putExtra("enterType", 1);
                startActivity(intent);
                break;
            case R.id.activity_app_login_page_layout_forget_password:
                intent = new Intent(this, AccountCheckActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_app_login_page_layout_login:
                accountLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }


    /**
     * 账号和密码登录
     */
    private void accountLogin() {
        // The keyboard is hidden before the loading page is shown.
        AppUtils.hideKeyBoard(editPassword, this);
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("username", AppUtils.getTextViewString(editAccount));
        map.put("password", AppUtils.getTextViewString(editPassword));

        // The account and password are read as shown in the fields; nothing here checks for empty
        // input before the request is sent.
        HttpFacory.create().doPost(this, "https://sso.carshop.example/front/shop/login", map, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();
                // Only code 0 is handled as a login response. Any other code shows the server's
                // `msg`.
                if (bean.code == 0) {
                    LoginSuccessBean data = (LoginSuccessBean) bean.data;
                    if (data != null) {
                        // The shop id is saved before the status is checked, so it is stored for
                        // every status, including the ones that do not log in.
                        if (data.getShop() != null)
                            SharedPreferencesUtil.save(AppLoginActivity.this, "shopId", data.getShop().getId());
                        // With a null user, or a null or empty status, the branch does nothing:
                        // the loading page is gone and no message or navigation follows.
                        if (data.getShopUser() != null && !TextUtils.isEmpty(data.getShopUser().getStatus())) {
                            // Only this status stores the token and finishes the login screen. The
                            // same token is written under both "loginId" and "tokenflag".
                            if (data.getShopUser().getStatus().equals("2")) {
                                AppUtils.showToast("登录成功！");
                                SharedPreferencesUtil.save(AppLoginActivity.this, "loginId", data.getShopUser().getToken());
                                SharedPreferencesUtil.save(AppLoginActivity.this, "tokenflag", data.getShopUser().getToken());
                                Intent intent = new Intent(AppLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (data.getShopUser().getStatus().equals("0")) {
                                AppUtils.showToast("您尚未注册门店，请注册完门店再登录");
                                Intent intent = new Intent(AppLoginActivity.this, ShopInfoEditActivity.class);
                                intent.putExtra("token", data.getShopUser().getToken());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(AppLoginActivity.this, RegisterSuccessActivity.class);
                                intent.putExtra("status", data.getShopUser().getStatus());
                                intent.putExtra("token", data.getShopUser().getToken());
                                if (data.getShop() != null)
                                    intent.putExtra("shopBean", data.getShop());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    AppUtils.showToast(bean.msg);
                }
            }

            // The error code and message are ignored, and one fixed failure toast is shown.
            @Override
            public void error(int code, String msg) {
                removeLoadingPage();
                AppUtils.showToast("登录失败！");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_login_page_layout;
    }

    @Override
    protected void initData() {
    }
}
