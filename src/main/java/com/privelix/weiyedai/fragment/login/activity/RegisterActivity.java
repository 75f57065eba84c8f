/*
 * Runs account registration: the user enters a username, a password twice, a phone and an SMS
 * code, and these are posted to the register endpoint. One shared watcher class recomputes the
 * next button's enabled state after any field changes. onClick then re-checks the trimmed inputs
 * in a fixed order and shows the first failing rule as a toast. Requesting a code uses the same
 * phone check and 60-second button countdown as phone verification. On a zero result with user
 * data, the returned token is passed to the shop info edit screen and this screen closes.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    // 设置账户名
    @BindView(R.id.activity_register_layout_account)
    EditText editAccount;
    // 输入密码
    @BindView(R.id.activity_register_layout_password)
    EditText editPassword;
    // 确认密码
    @BindView(R.id.activity_register_layout_confirm_pwd)
    EditText editResetPwd;
    // 输入手机号
    @BindView(R.id.activity_register_layout_phone)
    EditText editPhone;
    // 输入验证码
    @BindView(R.id.activity_register_layout_check_code)
    EditText editCode;
    // 获取验证码
    @BindView(R.id.activity_register_layout_get_code)
    TextView tvGetCode;
    // 下一步
    @BindView(R.id.activity_register_layout_next)
    TextView tvNext;

    /**
     * Created in initView, started after each successful code send, and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected void initView() {
        // 60 seconds counted down in 1-second ticks.
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is destroyed so that no tick writes to tvGetCode
        // afterwards.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each field gets its own watcher instance, but every instance reads all five fields, so
        // any edit re-evaluates the whole form.
        editAccount.addTextChangedListener(new MyTextWatcher());
        editPassword.addTextChangedListener(new MyTextWatcher());
        editResetPwd.addTextChangedListener(new MyTextWatcher());
        editPhone.addTextChangedListener(new MyTextWatcher());
        editCode.addTextChangedListener(new MyTextWatcher());
    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_register_layout_get_code,
            R.id.activity_register_layout_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_register_layout_get_code:
                // The trimmed phone must be 11 characters and start with "1" before a code is
                // requested.
                if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                } else if (!(editPhone.getText().toString().trim().length() == 11
                        && editPhone.getText().toString().trim().startsWith("1"))) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    sendCode();
                }
                break;
            case R.id.activity_register_layout_next:
                // Values are trimmed here, while the watcher checks raw lengths, so an enabled
                // button does not mean these checks pass. A password of six spaces enables the
                // button, but it trims to empty and fails the password check.
                String passWord = editPassword.getText().toString().trim();
                String resetPwd = editResetPwd.getText().toString().trim();
                String account = editAccount.getText().toString().trim();
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();

                // Checks run in order and stop at the first failure: username, password,
                // confirmation, password length of at least 6, match, phone, phone format, code.
                // Here the code is only checked for being non-empty.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("请输入用户名");
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.show("请输入的密码");
                } else if (TextUtils.isEmpty(resetPwd)) {
                    ToastUtils.show("请确认密码");
                } else if (passWord.length() < 6) {
                    ToastUtils.show("请输入至少6位数字或字母");
                } else if (!passWord.equals(resetPwd)) {
                    ToastUtils.show("请确认两次输入的密码一致");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                } else if (!(editPhone.getText().toString().trim().length() == 11
                        && editPhone.getText().toString().trim().startsWith("1"))) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                } else {
                    // 以上条件都满足后，请求注册，注册成功后跳转到店铺信息编辑页面
                    register();
                }
                break;
            default:
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The loading page is removed in both callbacks whatever the outcome.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("username", AppUtils.getTextViewString(editAccount));
        map.put("password", AppUtils.getTextViewString(editPassword));
        map.put("mobile", AppUtils.getTextViewString(editPhone));
        map.put("smsCode", AppUtils.getTextViewString(editCode));

        // The reply is parsed as LoginUserBean, which is why bean.data is cast to that type on
        // success.
        HttpFacory.create().doPost(this,
                "https://sso.dealer.example/front/shop/register", map, LoginSuccessBean.LoginUserBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        if (bean.code == 0) {
                            // 注册成功，跳转到店铺信息编辑页面，
                            LoginSuccessBean.LoginUserBean loginUserBean = (LoginSuccessBean.LoginUserBean) bean.data;
                            // With code 0 but no data, nothing opens, and this screen stays with
                            // the loading page removed.
                            if (loginUserBean != null) {
                                Intent intent = new Intent(RegisterActivity.this, ShopInfoEditActivity.class);
                                // The token is the only value handed to the shop info edit screen.
                                intent.putExtra("token", loginUserBean.getToken());
                                startActivity(intent);

                                // Closed after the start, so back from the next screen does not
                                // return to the filled-in form.
                                finish();
                            }
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        removeLoadingPage();
                        AppUtils.showToast("注册失败！");
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", AppUtils.getTextViewString(editPhone));

        HttpFacory.create().doPost(this,
                "https://sso.dealer.example/front/shop/sendSMS", map, LoginSuccessBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        // Only code 0 starts the countdown; other codes show the server message
                        // and leave the code button usable.
                        if (bean.code == 0) {
                            // 成功
                            AppUtils.showToast("已成功发送验证码，请注意查收！");
                            // 定时60秒
                            myCountDownTimer.start();
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        removeLoadingPage();
                        AppUtils.showToast("发送失败！");
                    }
                });
    }

    /**
     * Shared by all five fields; its check ignores which field changed.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The username must be non-empty after trimming, while the other fields use raw
            // lengths: both passwords at least 6, phone exactly 11, code exactly 6. A 6-character
            // password with a 5-character confirmation keeps the button grey.
            if (TextUtils.isEmpty(editAccount.getText().toString().trim())
                    || editPassword.length() < 6
                    || editResetPwd.length() < 6
                    || editPhone.length() != 11
                    || editCode.length() != 6) {

                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
            } else {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // 倒计时
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59,999 ms shows "59秒后重发".
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Allows code requests again once the 60 seconds are up.
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }
    }
}
