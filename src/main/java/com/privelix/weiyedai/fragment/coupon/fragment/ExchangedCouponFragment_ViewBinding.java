/*
 * Links each of ExchangedCouponFragment's seven view fields to a view in the inflated layout, and
 * releases them again. The constructor looks every view up by id under source;
 * Utils.findRequiredViewAsType fails when the view is absent or of another type, naming the field
 * in its message. unbind detaches target first and then nulls every field.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ExchangedCouponFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ExchangedCouponFragment target;

    @UiThread
    public ExchangedCouponFragment_ViewBinding(ExchangedCouponFragment target, View source) {
        this.target = target;

        target.editCouponCode = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_coupon_layout_code, "field 'editCouponCode'", EditText.class);
        target.ivDeleteCode = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_coupon_layout_delete_code, "field 'ivDeleteCode'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_coupon_layout_confirm, "field 'tvConfirm'", TextView.class);
        target.exCouponLv = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_coupon_layout_lv, "field 'exCouponLv'", ListView.class);
        target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
        target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangedCouponFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.editCouponCode = null;
        target.ivDeleteCode = null;
        target.tvConfirm = null;
        target.exCouponLv = null;
        target.nodateLayout = null;
        target.netErrorLayout = null;
        target.tvReloadData = null;
    }
}
