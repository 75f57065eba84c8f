/*
 * Wires CluePageFragment's tab bar and pager fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.privelix.weiyedai.fragment.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.NoScrollViewPager;

public class CluePageFragment_ViewBinding implements Unbinder {
    private CluePageFragment target;

    @UiThread
    public CluePageFragment_ViewBinding(CluePageFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type, naming the
        // quoted field in the message.
        target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CluePageFragment target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xtab = null;
        target.viewPager = null;
    }
}
