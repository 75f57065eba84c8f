/*
 * Binds the phone verification screen's views into the activity's fields and routes taps on the
 * code button, next button and back icon to the activity's onClick. Each tapped view is kept so
 * that unbind can detach its listener. The one-argument constructor binds against the window's
 * decor view, and unbind clears the fields and listeners and may run only once.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class PhoneCheckActivity_ViewBinding implements Unbinder {
	private PhoneCheckActivity target;

	private View view7f090084;
	private View view7f090085;
	private View view7f0901f7;

	@UiThread
	public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target) {
		// Uses the whole window as the search root, so the layout must already be set on the
		// activity when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhoneCheckActivity_ViewBinding(final PhoneCheckActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws with the field name in its message when the id is absent or
		// the view has another type.
		target.editPhone = Utils.findRequiredViewAsType(source, R.id.activity_phone_check_layout_phone, "field 'editPhone'", EditText.class);
		target.editCode = Utils.findRequiredViewAsType(source, R.id.activity_phone_check_layout_check_code, "field 'editCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.activity_phone_check_layout_get_code, "field 'tvGetCode' and method 'onClick'");
		target.tvGetCode = Utils.castView(view, R.id.activity_phone_check_layout_get_code, "field 'tvGetCode'", TextView.class);
		view7f090084 = view;
		// DebouncingOnClickListener drops clicks that arrive before the current one has been
		// handled, so a double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_phone_check_layout_next, "field 'tvNext' and method 'onClick'");
		target.tvNext = Utils.castView(view, R.id.activity_phone_check_layout_next, "field 'tvNext'", TextView.class);
		view7f090085 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onClick'");
		view7f0901f7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PhoneCheckActivity target = this.target;
		// Because target is nulled on the first call, a second unbind throws instead of running
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editPhone = null;
		target.editCode = null;
		target.tvGetCode = null;
		target.tvNext = null;

		// Clearing the listeners stops these views from holding the activity through the anonymous
		// listeners, which capture target.
		view7f090084.setOnClickListener(null);
		view7f090084 = null;
		view7f090085.setOnClickListener(null);
		view7f090085 = null;
		view7f0901f7.setOnClickListener(null);
		view7f0901f7 = null;
	}
}
