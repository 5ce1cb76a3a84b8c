/*
 * Wires StuLoginActivity's account, password and eye-checkbox fields to views in the layout and
 * routes clicks on login, forget-password and register to onClick through debouncing listeners.
 * The views carrying listeners are kept so unbind can detach them; unbind nulls the fields,
 * removes the listeners and clears target, so a second call throws.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuLoginActivity_ViewBinding<T extends StuLoginActivity> implements Unbinder {
  protected T target;

  private View tvLoginClick;
  private View tvForgetClick;
  private View tvRegisterClick;

  public StuLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = Utils.castView(view, R.id.et_account, "field 'et_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_eye, "field 'cb_eye'");
    target.cb_eye = Utils.castView(view, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    // Click-only views have no field on the activity; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.et_account = null;
    target.et_password = null;
    target.cb_eye = null;

    // Detaching the listeners drops these views' references to target.
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvForgetClick.setOnClickListener(null);
    tvForgetClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;

    this.target = null;
  }
}
