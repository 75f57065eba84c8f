/*
 * Looks up the three text views of an upload-record row by id, stores them in a
 * UploadExcelRecordAdapter.ViewHolder, and clears them again on unbind.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class UploadExcelRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadExcelRecordAdapter.ViewHolder target;

  @UiThread
  public UploadExcelRecordAdapter$ViewHolder_ViewBinding(UploadExcelRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or
    // belongs to a view of another type.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.layout_file_record_item_filename, "field 'tvFileName'", TextView.class);
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.layout_file_record_item_linkman, "field 'tvLinkman'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.layout_file_record_item_updatetime, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadExcelRecordAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvLinkman = null;
    target.tvUpdateTime = null;
  }
}
