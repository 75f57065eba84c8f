package com.bm.library;

// Stand-in for bm PhotoView (com.bm.photoview), which no Maven registry serves. It hands on to the served
// chrisbanes PhotoView 1.2.4: zoom stays off until enable(), and a tap reaches the click listener.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomable(false);
    }

    public void enable() {
        setZoomable(true);
    }

    /**
     * The attacher takes the touches while zoom is on, so the listener also hears its taps.
     */
    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        super.setOnClickListener(l);
        setOnViewTapListener(l == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                l.onClick(view);
            }
        });
    }
}
