/*
 * Shows the log entries of one clue in a list, loaded by a POST request that sends the clue id
 * taken from the launching intent. `initView` attaches a `ClueLogAdapter` to `logList`, and the
 * request callback fills that same list. `initData` and the reload button both load only when the
 * device is connected; otherwise they show the network-error page instead. `getClueLogs` shows a
 * loading page and clears it in both callbacks. It then switches between the list, the no-data
 * page and the error page according to the result.
 */
package com.privelix.weiyedai.fragment.clue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.clue.adapter.ClueLogAdapter;
import com.privelix.weiyedai.fragment.clue.bean.ClueLogBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClueLogActivity extends BaseActivity {

    @BindView(R.id.activity_clue_log_layout_lv)
    ListView logLv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.layout_app_title_page_tv)
    TextView mainTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * The adapter keeps a reference to `logList` itself, so appending to the list and then calling
     * `notifyDataSetChanged` is enough to refresh the ListView.
     */
    private ClueLogAdapter logAdapter;
    private List<ClueLogBean.LogBean> logList = new ArrayList<>();
    /**
     * Read from the intent extra "clueId"; it is null when the intent has no such extra, and is
     * sent as-is as the "id" parameter.
     */
    private String clueId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clue_log_layout;
    }

    @Override
    protected void initView() {
        mainTitle.setText("线索日志");
        logAdapter = new ClueLogAdapter(this, logList);
        logLv.setAdapter(logAdapter);
    }

    @Override
    protected void initData() {
        clueId = getIntent().getStringExtra("clueId");

        // With no connection no request is sent; the error page is shown and the no-data page
        // hidden, so at most one state page is visible.
        if (NetUtil.isNetConnected(this)) {
            getClueLogs();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The reload button repeats the same connectivity check as `initData` before calling
        // `getClueLogs` again.
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetConnected(ClueLogActivity.this)) {

                    getClueLogs();

                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getClueLogs() {

        // The loading page shown here is removed in both `success` and `error`, so every request
        // path clears it.
        showLoadingPage();

        Map<String, Object> map = new HashMap<>();
        map.put("id", clueId);
        // Only the first page is requested, with a page size of 1000; no later pages are fetched.
        map.put("page", 1);
        map.put("size", 1000);

        HttpFacory.create().doPost(this, "https://api.example/app/shop/findShopClueLogs",
                map, ClueLogBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean result) {
                        removeLoadingPage();
                        // Only code 0 counts as success; any other code shows the error page and a
                        // toast with the server's message.
                        if (result.code == 0) {

                            // `ClueLogBean.class` is the response class passed to `doPost`, and
                            // this cast relies on `result.data` being that type.
                            ClueLogBean bean = (ClueLogBean) result.data;
                            // A null bean, a null list or an empty list all lead to the no-data
                            // page.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {

                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.GONE);

                                // Entries are appended to whatever the list already holds rather
                                // than replacing it.
                                logList.addAll(bean.getList());
                                logAdapter.notifyDataSetChanged();

                            } else {

                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.VISIBLE);

                            }

                        } else {

                            netErrorLayout.setVisibility(View.VISIBLE);
                            nodateLayout.setVisibility(View.GONE);

                            AppUtils.showToast(result.msg);

                        }
                    }

                    @Override
                    public void error(int requestCode, String errorMsg) {

                        // Transport-level failure: the error page is shown and the error message
                        // is toasted, after the loading page is removed.
                        netErrorLayout.setVisibility(View.VISIBLE);
                        nodateLayout.setVisibility(View.GONE);

                        removeLoadingPage();
                        AppUtils.showToast(errorMsg);

                    }
                });
    }

}
