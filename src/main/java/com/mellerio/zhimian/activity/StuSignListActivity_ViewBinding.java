/*
 * Binds StuSignListActivity's four view fields: the constructor looks each one up by id in source
 * and assigns it to the target, and unbind sets those fields to null and drops the target
 * reference.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.AutoSizeListView;

public class StuSignListActivity_ViewBinding<T extends StuSignListActivity> implements Unbinder {
  protected T target;

  public StuSignListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so the layout must contain all four views.
    target.lvTop = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lvTop'", AutoSizeListView.class);
    target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", AutoSizeListView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTop = null;
    target.lvBottom = null;
    target.tvTop = null;
    target.tvBottom = null;

    this.target = null;
  }
}
