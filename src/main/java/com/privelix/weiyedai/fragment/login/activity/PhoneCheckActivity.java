/*
 * Drives a phone verification screen shared by two flows, chosen by the integer extra "enterType":
 * 1 looks up the account name for a phone, and any other value checks an SMS code before opening
 * the password reset screen. A caller may pass a "mobile" extra, which fills the phone field and
 * locks it. Text watchers on the phone and code fields enable the next button only while the phone
 * holds 11 characters and the code holds 6. Requesting a code posts the phone to the SMS endpoint.
 * On a zero result code it starts a 60-second timer that relabels the code button and stops it
 * from being clicked until the timer runs out.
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
 * 验证手机号
 */
public class PhoneCheckActivity extends BaseActivity {
    // 输入手机号
    @BindView(R.id.activity_phone_check_layout_phone)
    EditText editPhone;
    // 输入验证码
    @BindView(R.id.activity_phone_check_layout_check_code)
    EditText editCode;
    // 获取验证码
    @BindView(R.id.activity_phone_check_layout_get_code)
    TextView tvGetCode;
    // 下一步
    @BindView(R.id.activity_phone_check_layout_next)
    TextView tvNext;

    /**
     * Created in initView, reused for every successful send, and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Read once in initData with a default of 0, so a missing extra takes the reset-password path
     * in onClick; only 1 selects the account lookup.
     */
    private int enterType;// 0,重置密码    1,忘记账号
    /**
     * Null or empty when the caller passes no phone; in that case the phone field stays editable.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_check_layout;
    }

    @Override
    protected void initView() {
        // 60,000 ms in total with a tick every 1,000 ms; the tick handler turns the remaining
        // milliseconds into whole seconds for the code button label.
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000);
    }

    @Override
    protected void initData() {
        enterType = getIntent().getIntExtra("enterType", 0);
        mobile = getIntent().getStringExtra("mobile");
        // With a preset phone the field is disabled and then filled, so the user cannot change
        // which number the code is sent to and verified against.
        if (!TextUtils.isEmpty(mobile)) {
            editPhone.setEnabled(false);
            editPhone.setText(mobile);
        }
    }

    @Override
    protected void initListener() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths are counted on the raw text without trimming, so spaces count. For
                // example, an 11-character phone with a 5-character code keeps the button disabled
                // and grey. Both watchers run this same check because an edit to either field can
                // change the result.
                if (editPhone.getText().length() == 11 && editCode.getText().length() == 6) {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, so the button state is correct whichever field
                // changed last.
                if (editPhone.getText().length() == 11 && editCode.getText().length() == 6) {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer does not write to the code button after the screen is
        // destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_phone_check_layout_get_code,
            R.id.activity_phone_check_layout_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_phone_check_layout_get_code:// 获取验证码
                // The phone is trimmed before it is checked, and a valid number is exactly 11
                // characters starting with "1". A 10-character input gets the correct-number
                // toast, and no request is sent.
                if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                } else if (!(editPhone.getText().toString().trim().length() == 11
                        && editPhone.getText().toString().trim().startsWith("1"))) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    sendCode();
                }
                break;
            case R.id.activity_phone_check_layout_next:// 下一步
                // This branch sends its request without checking the fields itself; it relies on
                // the watchers enabling the button only at 11 phone characters and 6 code
                // characters.
                AppUtils.hideKeyBoard(tvNext , this);
                if (enterType == 1) {
                    // 忘记账号
                    findAccount();
                } else {
                    // 重置密码
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The loading page is removed in both callbacks, so every reply and every failure closes
        // it.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", AppUtils.getTextViewString(editPhone));

        HttpFacory.create().doPost(this,
                "https://sso.dealer.example/front/shop/sendSMS", map, LoginSuccessBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        // A code of 0 means the SMS was sent. Any other code shows the server's
                        // message and leaves the timer stopped, so the code button stays usable.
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
     * 忘记账号
     */
    private void findAccount() {
        // Sends the phone and the SMS code. On code 0 it opens the account success screen and
        // closes this one, so back does not return here; otherwise the server message is shown and
        // the fields keep their input.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", AppUtils.getTextViewString(editPhone));
        map.put("smsCode", AppUtils.getTextViewString(editCode));

        HttpFacory.create().doPost(this,
                "https://sso.dealer.example/front/shop/findUsername", map, LoginSuccessBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        if (bean.code == 0) {
                            // 成功
                            startActivity(new Intent(PhoneCheckActivity.this ,
                                    AccountCheckSuccessActivity.class));
                            finish();
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        removeLoadingPage();
                        AppUtils.showToast("找回账号失败！");
                    }
                });
    }

    /**
     * 重置密码
     */
    private void verifyCode() {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", AppUtils.getTextViewString(editPhone));
        map.put("smsCode", AppUtils.getTextViewString(editCode));

        // On success the verified phone is forwarded as the "mobile" extra so the reset screen
        // knows which account to change. A nonzero code shows the server message, and a transport
        // failure shows the message passed to error.
        HttpFacory.create().doPost(this,
                "https://sso.dealer.example/front/shop/verifySmsCode", map, LoginSuccessBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        if (bean.code == 0) {
                            // 成功
                            startActivity(new Intent(PhoneCheckActivity.this ,
                                    ResetPasswordActivity.class).putExtra("mobile" , AppUtils.getTextViewString(editPhone)));
                            finish();
                        } else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        removeLoadingPage();
                        AppUtils.showToast(message);
                    }
                });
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
            // Runs about once a second while counting. Integer division truncates the remaining
            // time, so 45,300 ms left shows "45秒后重发".
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability so a new code can be requested after the 60
            // seconds.
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }
    }
}
