package com.scwang.smartrefresh.layout.listener;

// Stand-in for SmartRefreshLayout 1.x's listener (com.scwang.smartrefresh), which no Maven registry
// serves. SmartRefreshLayout (this package's parent) adapts it to the served 2.0.5 kernel's listener.

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
