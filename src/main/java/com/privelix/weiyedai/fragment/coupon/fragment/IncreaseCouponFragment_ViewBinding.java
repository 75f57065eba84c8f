/*
 * Binds the views of an IncreaseCouponFragment's layout to the fragment's fields, routes clicks on
 * six of them to its single onViewClicked handler, and later undoes all of this in unbind. The
 * constructor finds each required view under the source view, casts it to the field's widget type
 * and stores it on the target. The six clickable views are also kept in this class's own fields so
 * their listeners can be detached later. Call unbind once after construction; a second call
 * throws.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class IncreaseCouponFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs, so a null here means the bindings are already cleared.
     */
    private IncreaseCouponFragment target;

    /**
     * These six fields hold the views that received click listeners, so unbind can still reach
     * them after it has nulled the target's fields.
     */
    private View view2131296628;
    private View view2131296624;
    private View view2131296636;
    private View view2131296635;
    private View view2131296630;
    private View view2131296633;

    @UiThread
    public IncreaseCouponFragment_ViewBinding(final IncreaseCouponFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view is not the
        // given class; the quoted text names the field in that error.
        target.couponTypeGroup = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_type_group, "field 'couponTypeGroup'", RadioGroup.class);
        target.buycarBtn = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_buycar, "field 'buycarBtn'", RadioButton.class);
        target.inshopBtn = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_inshop, "field 'inshopBtn'", RadioButton.class);
        target.buycarConditionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_buycar_conlayout, "field 'buycarConditionLayout'", LinearLayout.class);
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_price, "field 'editPrice'", EditText.class);
        target.editDetails = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_details, "field 'editDetails'", EditText.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.fragment_increase_coupon_layout_remark, "field 'editRemark'", EditText.class);
        // Clickable views are found untyped first, because the same instance is both cast into the
        // field and given the listener; the description names the field and the method so a
        // failure points at both.
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_expiredate, "field 'tvExpireDate' and method 'onViewClicked'");
        target.tvExpireDate = Utils.castView(view, R.id.fragment_increase_coupon_layout_expiredate, "field 'tvExpireDate'", TextView.class);
        view2131296628 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler, so onViewClicked must tell them apart
                // by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_brandmodel, "field 'tvBrandModel' and method 'onViewClicked'");
        target.tvBrandModel = Utils.castView(view, R.id.fragment_increase_coupon_layout_brandmodel, "field 'tvBrandModel'", TextView.class);
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_vehicleyear, "field 'tvVehicleYear' and method 'onViewClicked'");
        target.tvVehicleYear = Utils.castView(view, R.id.fragment_increase_coupon_layout_vehicleyear, "field 'tvVehicleYear'", TextView.class);
        view2131296636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_vehicle, "field 'tvVehicle' and method 'onViewClicked'");
        target.tvVehicle = Utils.castView(view, R.id.fragment_increase_coupon_layout_vehicle, "field 'tvVehicle'", TextView.class);
        view2131296635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_outcolor, "field 'tvOutColor' and method 'onViewClicked'");
        target.tvOutColor = Utils.castView(view, R.id.fragment_increase_coupon_layout_outcolor, "field 'tvOutColor'", TextView.class);
        view2131296630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit uses the same debouncing, which keeps a fast double tap from reaching
        // onViewClicked twice.
        view = Utils.findRequiredView(source, R.id.fragment_increase_coupon_layout_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.fragment_increase_coupon_layout_submit, "field 'tvSubmit'", TextView.class);
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the steps below can still
        // clear its fields.
        IncreaseCouponFragment target = this.target;
        // The first call sets target to null, so any later call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the fragment holds no references to these views after
        // unbind.
        target.couponTypeGroup = null;
        target.buycarBtn = null;
        target.inshopBtn = null;
        target.buycarConditionLayout = null;
        target.editPrice = null;
        target.editDetails = null;
        target.editRemark = null;
        target.tvExpireDate = null;
        target.tvBrandModel = null;
        target.tvVehicleYear = null;
        target.tvVehicle = null;
        target.tvOutColor = null;
        target.tvSubmit = null;

        // Each anonymous listener captures target, so clearing them stops the views from keeping
        // the fragment reachable; nulling the field afterwards releases the view itself.
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
    }
}
