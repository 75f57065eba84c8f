/*
 * Connects each @BindView field of SelectColorActivity to its view by resource id and releases
 * them again in unbind. findRequiredViewAsType looks up each id under the source view and casts it
 * to the field's type. It fails when the id is missing or the view has another class. unbind runs
 * only once: it clears target first, so a second call throws, and then sets every bound field to
 * null.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class SelectColorActivity_ViewBinding implements Unbinder {

    private SelectColorActivity target;

    @UiThread
    public SelectColorActivity_ViewBinding(SelectColorActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectColorActivity_ViewBinding(SelectColorActivity target, View source) {
        this.target = target;

        // The quoted field description goes into the error message when this id is absent or of
        // the wrong view class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_brank_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_selected_brand_layout, "field 'brandLayout'", RelativeLayout.class);
        target.colorRv = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_brandrv, "field 'colorRv'", RecyclerView.class);
        target.smallColorRv = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_modelrv, "field 'smallColorRv'", RecyclerView.class);
        target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
        target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectColorActivity target = this.target;
        // A null target means unbind has already run, so a second release is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.tvTitle = null;
        target.ivBack = null;
        target.drawerLayout = null;
        target.brandLayout = null;
        target.colorRv = null;
        target.smallColorRv = null;
        target.nodateLayout = null;
        target.netErrorLayout = null;
        target.tvReloadData = null;
    }
}
