package com.youth.banner.listener;

// Stand-in for the youth Banner library (com.youth.banner), which no Maven registry serves.

public interface OnBannerListener {
    void OnBannerClick(int position);
}
