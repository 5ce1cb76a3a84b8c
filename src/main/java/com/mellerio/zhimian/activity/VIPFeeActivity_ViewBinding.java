/*
 * Assigns tv_code and tv_copy of VIPFeeActivity from a view hierarchy, and clears them on unbind.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class VIPFeeActivity_ViewBinding<T extends VIPFeeActivity> implements Unbinder {
  protected T target;

  public VIPFeeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws with the field's name when its view is missing or has another type.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_code = null;
    target.tv_copy = null;

    this.target = null;
  }
}
