/*
 * Wires the views of the add-salesperson screen into IncreaseSalerActivity and routes five clicks
 * to its onViewClicked. The two-argument constructor looks up each view under the given root and
 * assigns it to the activity's field. For each clickable view it also keeps the view in a private
 * field, so that unbind can later detach the listener. unbind may be called at most once, and
 * after it the activity's view fields are null.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class IncreaseSalerActivity_ViewBinding implements Unbinder {
  private IncreaseSalerActivity target;

  private View view2131296340;

  private View view2131296741;

  private View view2131296337;

  private View view2131296339;

  private View view2131296759;

  @UiThread
  public IncreaseSalerActivity_ViewBinding(IncreaseSalerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncreaseSalerActivity_ViewBinding(final IncreaseSalerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type. A layout
    // missing any of these ids therefore fails here rather than later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.activity_increase_saler_layout_name, "field 'editName'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.activity_increase_saler_layout_mobile, "field 'editMobile'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.activity_increase_saler_layout_email, "field 'editEmail'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.activity_increase_saler_layout_remark, "field 'editRemark'", EditText.class);
    // The description string is used only in the error message when the lookup fails. The same
    // view is both cast into addPhotoIv and given a click listener.
    view = Utils.findRequiredView(source, R.id.activity_increase_saler_layout_userphoto, "field 'addPhotoIv' and method 'onViewClicked'");
    target.addPhotoIv = Utils.castView(view, R.id.activity_increase_saler_layout_userphoto, "field 'addPhotoIv'", CircleImageView.class);
    view2131296340 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Every bound view forwards to the same
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_increase_saler_layout_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.activity_increase_saler_layout_position, "field 'tvPosition'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_increase_saler_layout_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.activity_increase_saler_layout_submit, "field 'tvSubmit'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field on the activity; it is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    view2131296759 = view;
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
    IncreaseSalerActivity target = this.target;
    // A second unbind call fails here, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes any later call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.editName = null;
    target.editMobile = null;
    target.editEmail = null;
    target.editRemark = null;
    target.addPhotoIv = null;
    target.deleteIv = null;
    target.tvPosition = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
