/*
 * Shows a paged list of a shop's sales staff, fetched by POST, with pull-to-refresh and load-more,
 * and switches between the list, an empty view and a network-error view. The fields page and
 * isRefresh are shared by every entry point. Refresh, reload and a received ShopSalerBean event
 * reset them to page 1 and replace mode, while load-more moves to the next page in append mode.
 * The response callback uses isRefresh to either clear or extend salerList, which the adapter
 * holds by reference, and then calls notifyDataSetChanged. EventBus registration happens in
 * onResume and is removed in onDestroy.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.my.adapter.ShopSalerAdapter;
import com.privelix.weiyedai.fragment.my.bean.ShopSalerBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSalerListActivity extends BaseActivity implements ShopSalerAdapter.OnClickSalerItemListener,OnRefreshLoadMoreListener {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvIncreaseSaler;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_shop_saler_layout_lv)
    RecyclerView salerLv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    /**
     * Built in initView over salerList, so it must exist before any response arrives and calls
     * notifyDataSetChanged.
     */
    private ShopSalerAdapter shopSalerAdapter;
    /**
     * The same instance is handed to the adapter, so it is only mutated in place (clear/addAll)
     * and never reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<ShopSalerBean.SalerBean> salerList = new ArrayList<ShopSalerBean.SalerBean>();
    /**
     * 1-based number of the page to request next; onLoadMore increments it before the call, and a
     * failed append rolls it back.
     */
    private int page = 1;
    /**
     * Rows per page, sent as "size".
     */
    private int size = 10;
    /**
     * True means the next response replaces salerList; false means it is appended.
     */
    private boolean isRefresh = true;

    /**
     * Runs on the main thread, so the list and views can be touched directly. The reload starts
     * again from page 1 and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopSalerBean shopSalerBean) {
        //收到通知后刷新数据
        page = 1;
        isRefresh = true;
        getShopSalerList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check keeps the activity from being
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_saler_list_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("销售列表");
        tvIncreaseSaler.setText("添加销售");
        salerLv.setLayoutManager(new LinearLayoutManager(this));
        shopSalerAdapter = new ShopSalerAdapter(this, salerList);
        salerLv.setAdapter(shopSalerAdapter);
        // Row and detail taps come back to onClickDetail with the adapter position.
        shopSalerAdapter.setOnClickSalerItemListener(this);
    }

    @Override
    protected void initData() {
        // With no connection nothing is requested and only the error page is shown; its reload
        // button retries later.
        if (NetUtil.isNetConnected(this)) {
            getShopSalerList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // One listener serves both gestures: onRefresh resets to page 1 and onLoadMore moves to
        // the next page.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvIncreaseSaler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShopSalerListActivity.this,IncreaseSalerActivity.class));
            }
        });
        //重新加载
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload starts over in replace mode, so the list is rebuilt from page 1.
                if (NetUtil.isNetConnected(ShopSalerListActivity.this)) {
                    isRefresh = true;
                    page = 1;
                    getShopSalerList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getShopSalerList() {
        showLoadingPage();
        Map<String,Object> map = new HashMap<>();
        // The keyword is always sent empty; only page and size vary between calls.
        map.put("keyword","");
        map.put("page",page);
        map.put("size",size);
        HttpFacory.create().doPost(this, "https://shop-api.example/app/shop/findShopSaleList", map, ShopSalerBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Only code 0 is handled as data; any other code goes to the toast and error-page
                // branch.
                if (resultBean.code == 0) {
                    ShopSalerBean shopSalerBean = (ShopSalerBean)resultBean.data;
                    if (shopSalerBean != null) {
                        // In replace mode the list is cleared even when the new page is empty, so
                        // the empty view then stands alone.
                        if (isRefresh) {
                            salerList.clear();
                            if (shopSalerBean.getList()!= null && shopSalerBean.getList().size()>0) {
                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.GONE);
                                salerList.addAll(shopSalerBean.getList());
                            } else {
                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In append mode an empty page changes neither the list nor the views,
                            // and page keeps its incremented value.
                            if (shopSalerBean.getList()!= null && shopSalerBean.getList().size()>0)
                            salerList.addAll(shopSalerBean.getList());
                        }
                        // Runs for both modes because salerList was changed in place.
                        shopSalerAdapter.notifyDataSetChanged();
                    } else {
                        // A null payload on a success code shows the empty view but leaves
                        // salerList as it was.
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a failed append the page number is stepped back, so the next load-more
                    // asks for the same page again. For example, page 3 fails, page returns to 2,
                    // and the next onLoadMore requests 3 again.
                    AppUtils.showToast(resultBean.msg);
                    if (!isRefresh) {
                        page--;
                    }
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
                // Both indicators are closed because the callback does not record which gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String errorMsg) {
                // Same rollback as the failed-code branch: only an append advanced page, so only
                // an append undoes it.
                if (!isRefresh) {
                    page--;
                }
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                removeLoadingPage();
                AppUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClickDetail(int position) {
        // position indexes salerList directly, which matches the adapter because both share the
        // same list.
        startActivity(new Intent(ShopSalerListActivity.this,SalerDetailActivity.class).putExtra("id",salerList.get(position).getId()));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After the first page, page goes from 1 to 2 and the response is appended.
        page++;
        isRefresh = false;
        getShopSalerList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so the response replaces the whole list.
        page = 1;
        isRefresh = true;
        getShopSalerList();
    }
}
