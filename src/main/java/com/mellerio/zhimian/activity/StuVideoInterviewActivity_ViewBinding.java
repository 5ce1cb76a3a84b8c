/*
 * Connects the four view fields of StuVideoInterviewActivity to views found in a given hierarchy,
 * and can undo that connection once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.AutoSizeListView;

public class StuVideoInterviewActivity_ViewBinding<T extends StuVideoInterviewActivity> implements Unbinder {
  protected T target;

  public StuVideoInterviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain all four views.
    target.lvTop = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lvTop'", AutoSizeListView.class);
    target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", AutoSizeListView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears the fields and drops the target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTop = null;
    target.lvBottom = null;
    target.tvTop = null;
    target.tvBottom = null;

    this.target = null;
  }
}
