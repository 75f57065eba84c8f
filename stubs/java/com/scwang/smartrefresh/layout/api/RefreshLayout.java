package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), which no Maven registry
// serves. It is the 2.0.5 kernel's RefreshLayout (io.github.scwang90, served) under the 1.x name.

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
