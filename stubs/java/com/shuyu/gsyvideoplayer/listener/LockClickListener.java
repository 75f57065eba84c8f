package com.shuyu.gsyvideoplayer.listener;

// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no Maven registry serves.

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
