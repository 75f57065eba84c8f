/*
 * A confirmation screen with two actions: the back arrow closes it, and the relogin button opens
 * the login screen and then closes this one. Its other base-activity hooks do nothing.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;

public class AccountCheckSuccessActivity extends BaseActivity {

    @BindView(R.id.activity_account_check_success_layout_relogin)
    TextView tvReLogin;

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_account_check_success_layout_relogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_account_check_success_layout_relogin:
                // The login activity only skips to the main screen when started with the launcher
                // category, and this intent has none, so it always shows the login form.
                startActivity(new Intent(this, AppLoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_check_success_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }
}
