/*
 * Changes the phone number bound to an account by checking both the old and the new number with
 * SMS codes. initView fills the account and old number from intent extras and creates one
 * countdown timer per get-code button. A text watcher on all six fields keeps the confirm button
 * enabled only while every field has the expected length. The get-code buttons call sendCode,
 * which starts the matching timer only after the server accepts the request. Confirm calls
 * modifyMobile, which returns the new number to the caller with result code 1002.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.content.Intent;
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
import com.privelix.weiyedai.utils.MyCountDownTimer;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_modify_mobile_layout_account)
    EditText editAccount;
    @BindView(R.id.activity_modify_mobile_layout_password)
    EditText editPassword;
    @BindView(R.id.activity_modify_mobile_layout_oldmobile)
    EditText editOldMobile;
    @BindView(R.id.activity_modify_mobile_layout_oldcode)
    EditText editOldCode;
    @BindView(R.id.activity_modify_mobile_layout_new_mobile)
    EditText editNewMobile;
    @BindView(R.id.activity_modify_mobile_layout_newcode)
    EditText editNewCode;
    @BindView(R.id.activity_modify_mobile_layout_confirm)
    TextView tvConfirm;
    @BindView(R.id.activity_modify_mobile_layout_get_oldcode)
    TextView tvGetOldCode;
    @BindView(R.id.activity_modify_mobile_layout_get_newcode)
    TextView tvGetNewCode;
    /**
     * The account name and phone number passed in by the caller; either is null when its extra is
     * absent.
     */
    private String account;
    private String mobile;
    //旧手机号验证码定时器
    private MyCountDownTimer oldCountDownTimer;
    //新手机号验证码定时器
    private MyCountDownTimer newCountDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        account = getIntent().getStringExtra("account");
        mobile = getIntent().getStringExtra("mobile");
        tvTitle.setText("更换绑定手机号");
        // A supplied value is shown read-only. With no value, the field is cleared and left
        // editable so the user can type it.
        if (!TextUtils.isEmpty(account)) {
            editAccount.setText(account);
            editAccount.setEnabled(false);
        } else {
            editAccount.setText("");
            editAccount.setEnabled(true);
        }
        if (!TextUtils.isEmpty(mobile)) {
            editOldMobile.setText(mobile);
            editOldMobile.setEnabled(false);
        } else {
            editOldMobile.setText("");
            editOldMobile.setEnabled(true);
        }
        // Each timer is built with 60000 and 1000 and its own get-code view, so the two buttons
        // count down independently of each other.
        oldCountDownTimer = new MyCountDownTimer(60000,1000,tvGetOldCode);
        newCountDownTimer = new MyCountDownTimer(60000,1000,tvGetNewCode);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled here because initView created them and either may still be
        // running.
        oldCountDownTimer.cancel();
        newCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Each field gets its own watcher instance, but all of them run the same check over all
        // six fields, so editing any one field re-evaluates the button.
        editAccount.addTextChangedListener(new MyTextWatcher());
        editPassword.addTextChangedListener(new MyTextWatcher());
        editOldMobile.addTextChangedListener(new MyTextWatcher());
        editOldCode.addTextChangedListener(new MyTextWatcher());
        editNewMobile.addTextChangedListener(new MyTextWatcher());
        editNewCode.addTextChangedListener(new MyTextWatcher());
    }
    @OnClick({R.id.layout_app_title_page_back_iv,R.id.activity_modify_mobile_layout_confirm,R.id.activity_modify_mobile_layout_get_oldcode,R.id.activity_modify_mobile_layout_get_newcode})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_modify_mobile_layout_confirm:
                // Only equality of the trimmed numbers is checked here; the length checks come
                // from the watcher that enables this button.
                if(!editOldMobile.getText().toString().trim().equals(editNewMobile.getText().toString().trim())){
                    modifyMobile();
                }else{
                    ToastUtils.show("请更换不一致的绑定手机号");
                }
                break;
            case R.id.activity_modify_mobile_layout_get_oldcode:
                if(TextUtils.isEmpty(editOldMobile.getText().toString().trim())){
                    ToastUtils.show("请输入旧手机号");
                }else if(editOldMobile.getText().toString().trim().length() == 11 && editOldMobile.getText().toString().trim().startsWith("1")){
                    sendCode(1);
                }else{
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.activity_modify_mobile_layout_get_newcode:
                if(TextUtils.isEmpty(editNewMobile.getText().toString().trim())){
                    ToastUtils.show("请输入新手机号");
                }else if (editNewMobile.getText().toString().trim().length() == 11 && editNewMobile.getText().toString().trim().startsWith("1")) {
                    sendCode(2);
                }else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * 修改绑定手机号
     */
    private void modifyMobile() {
        showLoadingPage();
        Map<String,Object> paramsMap = new HashMap<>();
        // The old and new numbers go as mobile1 and mobile2, and their codes as smsCode1 and
        // smsCode2, with the account and password alongside.
        paramsMap.put("username",AppUtils.getTextViewString(editAccount));
        paramsMap.put("password",AppUtils.getTextViewString(editPassword));
        paramsMap.put("mobile1",AppUtils.getTextViewString(editOldMobile));
        paramsMap.put("smsCode1",AppUtils.getTextViewString(editOldCode));
        paramsMap.put("mobile2",AppUtils.getTextViewString(editNewMobile));
        paramsMap.put("smsCode2",AppUtils.getTextViewString(editNewCode));
        HttpFacory.create().doPost(ModifyMobileActivity.this, "https://sso.dealer-app.example/front/shop/updateUserMobile", paramsMap, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();
               if(bean.code == 0){
                   AppUtils.showToast("已成功修改绑定手机号！");
                   Intent intent = new Intent();
                   intent.putExtra("newMobile",editNewMobile.getText().toString().trim());
                   // Result code 1002 and the "newMobile" extra tell the caller which number is
                   // now bound.
                   setResult(1002,intent);
                   finish();
               }else{
                   AppUtils.showToast(bean.msg);
               }
            }

            @Override
            public void error(int type, String errorMsg) {
                removeLoadingPage();
                // A network failure shows a fixed failure toast instead of the callback's message.
                AppUtils.showToast("修改失败！");
            }
        });
    }

    /**
     * 发送验证码
     * @param flag 1:旧手机号 2:新手机号
     */
    private void sendCode(int flag) {
        showLoadingPage();
        Map<String,Object> paramsMap = new HashMap<>();
        // Any flag other than 1 is treated as the new number.
        if (flag==1) {
            paramsMap.put("mobile",AppUtils.getTextViewString(editOldMobile));
        }
        else{
            paramsMap.put("mobile",AppUtils.getTextViewString(editNewMobile));
        }
        HttpFacory.create().doPost(ModifyMobileActivity.this, "https://sso.dealer-app.example/front/shop/sendSMS", paramsMap, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();
                if(bean.code == 0){
                    AppUtils.showToast("已成功发送验证码，请注意查收！");
                    // A timer is started only after a code-0 reply, so a failed send leaves its
                    // timer unstarted.
                    if (flag==1) {
                        oldCountDownTimer.start();
                    }
                    else{
                        newCountDownTimer.start();
                    }
                }else{
                    AppUtils.showToast(bean.msg);
                }
            }

            @Override
            public void error(int type, String errorMsg) {
                removeLoadingPage();
                AppUtils.showToast("发送失败！");
            }
        });
    }

    /**
     * Enables the confirm button with the blue background only while all of these hold: the
     * account is non-blank, the password has at least 6 characters, both numbers have exactly 11,
     * and both codes have exactly 6. Otherwise the button is disabled with the gray background.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the account is trimmed; the other lengths count spaces. A 5-character password
            // plus a trailing space reaches 6 and passes, while 12 digits in a number field fail.
            if(!TextUtils.isEmpty(editAccount.getText().toString().trim()) && editPassword.length()>=6 &&
                    editOldMobile.length()==11 && editOldCode.length()==6 && editNewMobile.length()==11 && editNewCode.length()==6){
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
            }else{
                tvConfirm.setEnabled(false);
                tvConfirm.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
