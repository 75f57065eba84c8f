/*
 * Binds the registration screen's five input fields and two buttons into the activity, and routes
 * taps on the code button, next button and back icon to its onClick. Each tapped view is held in a
 * field so that unbind can remove its listener. unbind also nulls every bound field and throws on
 * a second call.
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

public class RegisterActivity_ViewBinding implements Unbinder {
	private RegisterActivity target;

	private View view7f09008a;
	private View view7f09008b;
	private View view7f0901f7;

	@UiThread
	public RegisterActivity_ViewBinding(RegisterActivity target) {
		// Searches the whole window, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		View view;
		// Lookups throw with the field name in the message if a required view is absent or of
		// another type, so the layout ids and these fields must stay in step.
		target.editAccount = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_account, "field 'editAccount'", EditText.class);
		target.editPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_password, "field 'editPassword'", EditText.class);
		target.editResetPwd = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_confirm_pwd, "field 'editResetPwd'", EditText.class);
		target.editPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_phone, "field 'editPhone'", EditText.class);
		target.editCode = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_check_code, "field 'editCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.activity_register_layout_get_code, "field 'tvGetCode' and method 'onClick'");
		target.tvGetCode = Utils.castView(view, R.id.activity_register_layout_get_code, "field 'tvGetCode'", TextView.class);
		view7f09008a = view;
		// The debouncing listener drops a click that arrives before the previous one is handled,
		// so a double tap does not fire the send-code or register request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_register_layout_next, "field 'tvNext' and method 'onClick'");
		target.tvNext = Utils.castView(view, R.id.activity_register_layout_next, "field 'tvNext'", TextView.class);
		view7f09008b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The back icon is bound with a listener only, not a field; the view is kept just so
		// unbind can detach it.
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
		RegisterActivity target = this.target;
		// Nulling target at the start makes any later unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editAccount = null;
		target.editPassword = null;
		target.editResetPwd = null;
		target.editPhone = null;
		target.editCode = null;
		target.tvGetCode = null;
		target.tvNext = null;

		// Removing the listeners drops the views' references to the activity, which each anonymous
		// listener captures.
		view7f09008a.setOnClickListener(null);
		view7f09008a = null;
		view7f09008b.setOnClickListener(null);
		view7f09008b = null;
		view7f0901f7.setOnClickListener(null);
		view7f0901f7 = null;
	}
}
