/*
 * Binds UsedCarClueFragment's tab bar and pager fields from the inflated view by id, and releases
 * them on unbind.
 */
package com.privelix.weiyedai.fragment.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;

public class UsedCarClueFragment_ViewBinding implements Unbinder {
    private UsedCarClueFragment target;

    @UiThread
    public UsedCarClueFragment_ViewBinding(UsedCarClueFragment target, View source) {
        this.target = target;

        // Lookup fails with an exception naming the field if the id is missing or the view type
        // differs.
        target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarClueFragment target = this.target;
        // Because target is cleared first, calling unbind twice throws rather than nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xtab = null;
        target.viewPager = null;
    }
}
