/*
 * Assigns tv_info and tv_about_us of UserProtocolActivity from a view hierarchy, and clears them
 * again on unbind.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
  protected T target;

  public UserProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field's name.
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_info = null;
    target.tv_about_us = null;

    this.target = null;
  }
}
