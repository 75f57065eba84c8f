/*
 * Loads coupons page by page from a backend endpoint into a RecyclerView, with pull-to-refresh,
 * load-more, an empty page and a network-error page. Refresh and the reload button reset to the
 * first page and replace the list. Load-more asks for the page after the last one loaded and
 * appends it. The isRefresh flag is set by each trigger before getCouponList runs, and it is read
 * both when the request is built and when the response is applied. Each response path ends both
 * the refresh and the load-more animations. Tapping a row opens a detail screen only for status
 * "1" entries.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.privelix.weiyedai.fragment.coupon.activity.CouponDetailActivity;
import com.privelix.weiyedai.fragment.coupon.adapter.CouponListAdapter;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListFragment extends BaseFragment implements OnRefreshLoadMoreListener,CouponListAdapter.OnClickDetailListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_coupon_list_rv)
    RecyclerView couponRv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<CouponListBean.CouponBean> couponlist = new ArrayList<>();
    private CouponListAdapter couponAdapter;
    /**
     * One-based number of the last page loaded; a load-more asks for the next one. size is the page length, 10 items.
     */
    private int page = 1;
    private int size = 10;
    /**
     * True for a first load or refresh, which replaces the list; false for load-more, which
     * appends and advances page.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list_layout;
    }

    @Override
    public void initView(View v) {
        couponRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a vertical divider 16dp thick, converted to pixels for the current screen.
        couponRv.addItemDecoration(new LinearDividerDecoration(LinearLayout.VERTICAL, CommonUtil.dip2px(getContext(), 16)));

        couponAdapter = new CouponListAdapter(getContext(), couponlist);
        couponRv.setAdapter(couponAdapter);

        // The adapter calls onClickDetail below for taps on a row or its see-detail text.
        couponAdapter.setOnClickDetailListener(this);

    }

    @Override
    public void initData() {
        // When offline, no request is sent and the error page is shown in place of the empty page.
        if (NetUtil.isNetConnected(getContext())) {
            getCouponList();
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
                // Reloads from the first page, which also hides the error page.
                if (NetUtil.isNetConnected(getContext())) {
                    isRefresh = true;
                    page = 1;
                    getCouponList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();
        // Example: after a refresh page is 1, so load-more sends page 2; if that succeeds page
        // becomes 2 and the next load-more sends 3. If it fails, page stays 1 and a retry asks for
        // page 2 again.
        params.put("page", isRefresh ? page : page + 1);
        params.put("size", size);

        // The response data is expected to be parsed as a CouponListBean before success receives
        // it.
        HttpFacory.create().doPost(getContext(), "https://backend.example/app/shop/findCouponList", params, CouponListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                // Only code 0 counts as success; any other code shows the error page and the
                // server's message.
                if (data.code == 0) {
                    CouponListBean list = (CouponListBean) data.data;
                    if (list != null) {
                        //网络请求 拿到数据
                        setData(list);
                    } else {
                        // A success with no data body is shown as the empty page, not as an error.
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
                // Transport failures show the error page and stop both animations so the refresh
                // layout does not stay busy.
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                AppUtils.showToast(message);
            }
        });
    }

    private void setData(CouponListBean list) {
        // A refresh clears the old entries first; an empty or null result then leaves the list
        // empty and shows the empty page.
        if (isRefresh) {
            couponlist.clear();
            if (list.getList() != null && list.getList().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                couponlist.addAll(list.getList());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // page advances on every successful load-more, even when the returned page is empty
            // and nothing is appended.
            page++;
            if (list.getList() != null && list.getList().size() > 0) {
                couponlist.addAll(list.getList());
            }
        }
        // Both finish calls are made because either a refresh or a load-more may be the one in
        // progress.
        couponAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page number moves forward only once the next page has arrived.
        getCouponList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, discarding how far load-more had got.
        isRefresh = true;
        page = 1;
        getCouponList();
    }

    @Override
    public void onClickDetail(int position) {
        // Taps on entries whose status is not "1" are ignored; otherwise the entry's id is passed
        // to the detail activity as the "id" extra.
        if (!TextUtils.isEmpty(couponlist.get(position).getStatus()) && couponlist.get(position).getStatus().equals("1")){
            startActivity(new Intent(getContext(), CouponDetailActivity.class).putExtra("id", couponlist.get(position).getId()));
        }
    }
}
