/*
 * Connects viewPager and mIndex of ShowImageActivity to their views by resource id and sets both
 * to null again in unbind. By default the lookup runs under the window's decor view, and each
 * lookup fails if the id is missing or has the wrong view class.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ShowImageActivity_ViewBinding implements Unbinder {

    private ShowImageActivity target;

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // The decor view holds the content layout, so this needs the activity's layout to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.show_view_pager, "field 'viewPager'", ViewPager.class);
        target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowImageActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mIndex = null;
    }
}
