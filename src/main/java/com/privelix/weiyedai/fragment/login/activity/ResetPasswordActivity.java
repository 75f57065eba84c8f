/*
 * Lets a user set a new password for a mobile number passed in by the previous screen. onClick
 * checks both password fields locally and only then calls resetPassword. resetPassword shows a
 * loading page, POSTs the mobile number and new password, and removes the loading page on every
 * outcome. When the server returns code 0 the screen moves to ResetPwdSuccessActivity and closes.
 * Any other code or a network error shows the message as a toast and leaves the user here to try
 * again.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.text.TextUtils;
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
 * 重置密码
 */

public class ResetPasswordActivity extends BaseActivity{


    @BindView(R.id.activity_reset_password_layout_pwd)
    EditText editPassword;
    @BindView(R.id.activity_reset_password_layout_confirm_pwd)
    EditText editResetPwd;
    @BindView(R.id.activity_reset_password_layout_finish)
    TextView tvConfitmPwd;
    /**
     * Taken from the "mobile" Intent extra in initView and sent unchanged as the account to reset.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_layout;
    }

    @Override
    protected void initView() {
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_app_title_page_back_iv,R.id.activity_reset_password_layout_finish})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_reset_password_layout_finish:
                // Trimming means spaces at either end do not count toward the length, so " abc12 "
                // is 5 characters and is rejected.
                String pwd = editPassword.getText().toString().trim();
                String confirmPwd = editResetPwd.getText().toString().trim();
                // Checks run in order: new password empty, confirmation empty, fewer than 6
                // characters, then mismatch. Only the first failure is shown. For example, "abc12"
                // with an empty confirmation reports the missing confirmation before the length.
                if(TextUtils.isEmpty(pwd)){
                    ToastUtils.show("请输入要重置的密码");
                }else if(TextUtils.isEmpty(confirmPwd)){
                    ToastUtils.show("请确认密码");
                }else if(pwd.length()<6){
                    ToastUtils.show("请输入至少6位数字或字母来组成新的密码");
                }else if(!pwd.equals(confirmPwd)){
                    ToastUtils.show("请确认两次输入的密码一致");
                }else{
                    resetPassword();
                }
                break;
        }
    }

    private void resetPassword() {

        // The loading page is removed in both the success and error callbacks so it cannot stay on
        // screen.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("password",AppUtils.getTextViewString(editPassword));
        HttpFacory.create().doPost(this, "https://sso.carshop.example/front/shop/newPassword", params, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Only code 0 counts as success, and the msg field of any other code is shown to
                // the user.
                if (resultBean.code == 0) {//设置密码成功，跳转设置成功页面
                    startActivity(new Intent(ResetPasswordActivity.this,ResetPwdSuccessActivity.class));
                    finish();
                }else{
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }
}
