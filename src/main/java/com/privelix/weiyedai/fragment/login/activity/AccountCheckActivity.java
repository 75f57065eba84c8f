/*
 * A screen that takes an account name, keeps its next button enabled only while the trimmed input
 * is non-empty, and on next asks the server whether the account exists. A matching response code
 * moves on to the phone-check screen with entry type 2 and closes this one. Any other code shows a
 * not-registered toast, and a network error shows the server message. Views and clicks are wired
 * by the generated binding, and `initListener`, `getLayoutId` and the other hooks are called by
 * the base activity.
 */
package com.privelix.weiyedai.fragment.login.activity;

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

import java.util.HashMap;
import java.util.Map;

public class AccountCheckActivity extends BaseActivity {

    @BindView(R.id.activity_account_check_layout_account)
    EditText editAccount;
    @BindView(R.id.activity_account_check_layout_next)
    TextView tvNext;


    /**
     * Both ids are routed here by the binding's debouncing listeners. The back arrow only closes
     * the screen, and next starts the server check.
     */
    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_account_check_layout_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_account_check_layout_next:
                verifyAccount();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // The button state follows the text on every edit. Before the first edit it keeps whatever
        // state the layout declares.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than the callback's `charSequence`, and trims it,
                // so input of only spaces counts as empty: typing "  " leaves the button disabled
                // with the gray background.
                if (TextUtils.isEmpty(editAccount.getText().toString().trim())) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 验证账号是否存在
     */
    private void verifyAccount() {
        // The loading page is removed in both callbacks, so it never stays up whichever way the
        // request ends.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("username", AppUtils.getTextViewString(editAccount));
        // Sends only the username, and the response is parsed as `LoginSuccessBean` even though
        // only `bean.code` is read.
        HttpFacory.create().doPost(this, "https://sso.carshop.example/front/shop/verifyUsername", map, LoginSuccessBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();
                // Only code 134 continues. Every other code, including 0, is treated as an unknown
                // account.
                if (bean.code == 134) {
                    startActivity(new Intent(AccountCheckActivity.this, PhoneCheckActivity.class).putExtra("enterType", 2));
                    finish();
                } else {
                    AppUtils.showToast("此账号未注册");
                }
            }

            // Unlike the success path, this shows the `msg` passed with the error as it is.
            @Override
            public void error(int code, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_check_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
