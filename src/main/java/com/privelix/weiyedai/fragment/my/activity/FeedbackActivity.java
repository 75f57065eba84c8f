/*
 * Feedback screen: the user types text, submit sends it trimmed as the content form field, and the
 * screen closes when the server answers with code 0. Clicks reach onViewClicked through the
 * generated binding, and AppUtils.isClickable drops a click that comes within 0.4 s of the last
 * accepted one, so quick repeated taps do not send twice. A loading page is shown while the
 * request runs and is removed on both success and error before any message appears.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the shop's feedback text and closes once the server has taken it.
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_feedback_layout_content)
    EditText editContent;
    @BindView(R.id.activity_feedback_layout_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.activity_feedback_layout_submit})
    public void onViewClicked(View view) {
        // The last-click time in AppUtils is static, so an accepted click on any other guarded
        // control within 0.4 s blocks this one too.
        if (!AppUtils.isClickable(0.4f)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_feedback_layout_submit:
                // Whitespace-only input counts as empty, e.g. "   " trims to "" and only the
                // prompt toast is shown.
                if (!editContent.getText().toString().trim().equals("")) {
                    saveFeedback();
                } else {
                    ToastUtils.show("请输入您的意见或建议后再提交");
                }
                break;
        }
    }

    private void saveFeedback() {
        showLoadingPage();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("content", editContent.getText().toString().trim());
        // flag 0 with Object.class: the reply's data is parsed as a single object and never used;
        // only code and msg matter. HttpFacory sends this path to its configured server, not to
        // the host written here.
        HttpFacory.create().doPost(FeedbackActivity.this, "http://api.example/app/shop/saveFeedback", paramsMap, Object.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // HttpFacory calls success for any parsable 2xx reply, so a non-zero code also
                // arrives here; its msg is shown and the screen stays open for another try.
                if (resultBean.code == 0) {
                    AppUtils.showToast("提交成功，感谢您的反馈！");
                    finish();
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int type, String errorBean) {
                removeLoadingPage();
                // errorBean is already a user-facing message built by HttpFacory, either the
                // network failure text or a server error carrying the status code.
                AppUtils.showToast(errorBean);
            }
        });
    }
}
