/*
 * Connects a batch-upload fragment to seven of its views through ButterKnife's Unbinder. The
 * constructor looks up each view under the given root and stores it in the fragment's matching
 * field. Later, unbind clears those same fields and drops the fragment reference. The constructor
 * has to run first, and unbind can be called only once per binding.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privelix.weiyedai.R;

public class BatchUploadCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private BatchUploadCarFragment target;

  @UiThread
  public BatchUploadCarFragment_ViewBinding(BatchUploadCarFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the stated class. The quoted text
    // names the field in the error raised when the view is missing, so every id here must exist in
    // the inflated layout.
    target.ivAddFile = Utils.findRequiredViewAsType(source, R.id.fragment_batch_upload_car_layout_addfile, "field 'ivAddFile'", ImageView.class);
    target.tvUploadFile = Utils.findRequiredViewAsType(source, R.id.fragment_batch_upload_car_layout_uploadfile, "field 'tvUploadFile'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fileRecordRv = Utils.findRequiredViewAsType(source, R.id.fragment_batch_upload_car_layout_filerv, "field 'fileRecordRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchUploadCarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor must be nulled here too, or the fragment keeps a
    // view reference after unbinding.
    target.ivAddFile = null;
    target.tvUploadFile = null;
    target.refreshLayout = null;
    target.fileRecordRv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
