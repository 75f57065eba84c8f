/*
 * Confirms a password reset and sends the user to the login screen, or just closes on the back
 * arrow.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;

/**
 * 重置成功，跳转登录页面
 */

public class ResetPwdSuccessActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_success_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_app_title_page_back_iv,R.id.activity_reset_pwd_success_layout_relogin})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_reset_pwd_success_layout_relogin:
                // Finishing after starting login removes this screen from the back stack, so Back
                // from login does not return here.
                startActivity(new Intent(this,AppLoginActivity.class));
                finish();
                break;
        }
    }
}
