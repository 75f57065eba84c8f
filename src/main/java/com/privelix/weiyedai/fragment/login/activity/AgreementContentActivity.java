/*
 * Screen that shows fixed agreement text from string resources under a title bar, with the back
 * icon closing it. It fills in the hooks that BaseActivity declares: initView sets the title and
 * body text, initData does nothing, and initListener attaches the back click.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;

/**
 * Shows the merchant agreement that the shop registration form links to.
 */
public class AgreementContentActivity extends BaseActivity {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    /**
     * Body text view; its whole content comes from one string resource set in initView.
     */
    @BindView(R.id.activity_agreement_content_layout_detail)
    TextView tvDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_content_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.agreement_title);
        tvDetail.setText(R.string.agreement_content);
    }

    /**
     * Nothing to load, since all text comes from resources.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The binding attaches no click handler, so back is wired here.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
