/*
 * Shows the shop's call records in a paged list. initData, the reload button, pull-to-refresh and
 * load-more all lead into getPhoneList, which posts page and size and hands a good response to
 * setData. The fields page and isRefresh together decide which page is asked for and whether the
 * answer replaces or extends phoneList. page only moves forward once a load-more succeeds. Each
 * path ends by stopping both the refresh and load-more spinners and showing the list, the no-data
 * layout or the network-error layout.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.clue.adapter.PhoneClickAdapter;
import com.privelix.weiyedai.fragment.clue.bean.ShopPhoneBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 致电列表: the shop's phone-click records, paged, with pull-to-refresh and load-more.
 */
public class PhoneNumberFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_phone_number_rv)
    RecyclerView phoneRv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Handed to the adapter when it is created; setData changes this list and then notifies the
     * adapter.
     */
    private List<ShopPhoneBean.PhoneBean> phoneList = new ArrayList<>();
    private PhoneClickAdapter phoneAdapter;
    /**
     * The last page loaded into phoneList; it starts at 1 and is reset to 1 on each refresh.
     */
    private int page = 1;
    /**
     * The number of records per page sent to the server.
     */
    private int size = 10;
    /**
     * True when the next response replaces the list, false when it appends to it.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_number_layout;
    }

    @Override
    public void initView(View v) {
        phoneRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a divider one dp high, converted to pixels, between rows.
        phoneRv.addItemDecoration(new LinearDividerDecoration(1, CommonUtil.dip2px(getContext(), 1)));
        phoneAdapter = new PhoneClickAdapter(getContext(), phoneList);
        phoneRv.setAdapter(phoneAdapter);
    }

    @Override
    public void initData() {
        // When offline, no request is made and the error layout with its reload button is shown
        // instead.
        if (NetUtil.isNetConnected(getContext())) {
            getPhoneList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);

        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtil.isNetConnected(getContext())) {
                    // Reload starts over from page 1, replacing whatever the list held.
                    isRefresh = true;
                    page = 1;
                    getPhoneList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPhoneList() {
        Map<String, Object> params = new HashMap<>();
        // A refresh asks for page itself; a load-more asks for the next one without changing page
        // yet. Example: after a refresh page is 1, so load-more requests 2. Only when that answer
        // arrives does setData raise page to 2, and a failed load-more asks for 2 again.
        params.put("page", isRefresh ? page : page + 1);
        params.put("size", size);

        // ShopPhoneBean.class tells the call what type to place in data.data, which is why the
        // cast below holds.
        HttpFacory.create().doPost(getContext(), "http://api.example/app/shop/findShopPhoneList", params, ShopPhoneBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                // Code 0 marks success; any other code is treated as an error and its msg is shown
                // as a toast.
                if (data.code == 0) {
                    ShopPhoneBean bean = (ShopPhoneBean) data.data;
                    if (bean != null) {
                        setData(bean);
                    } else {
                        // A successful reply with no body counts as empty: the no-data layout
                        // shows and both spinners stop.
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    AppUtils.showToast(data.msg);
                }
            }

            @Override
            public void error(int code, String message) {
                // On a transport failure the error layout shows, the spinners stop and the message
                // is toasted; page and phoneList are left unchanged.
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                AppUtils.showToast(message);
            }
        });
    }

    private void setData(ShopPhoneBean bean) {
        // On a refresh the list is cleared first, so an empty reply leaves an empty list behind
        // the no-data layout.
        if (isRefresh) {
            phoneList.clear();
            if (bean.getList() != null && bean.getList().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                phoneList.addAll(bean.getList());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On a load-more, page advances even when the reply has no rows, so the next load-more
            // asks for the page after it.
            page++;
            if (bean.getList() != null && bean.getList().size() > 0) {
                phoneList.addAll(bean.getList());
            }
        }
        // Needed because the list was changed directly rather than through the adapter.
        phoneAdapter.notifyDataSetChanged();
        // Both are called because either a refresh or a load-more may be in progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is left alone here; getPhoneList asks for page + 1 and setData commits it.
        isRefresh = false;
        getPhoneList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts over from the first page.
        isRefresh = true;
        page = 1;
        getPhoneList();
    }
}
