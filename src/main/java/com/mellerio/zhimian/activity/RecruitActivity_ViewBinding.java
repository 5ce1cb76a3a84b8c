/*
 * Connects RecruitActivity to its layout: the constructor finds listView and sends tv_button
 * clicks to onViewClicked through a debouncing listener. unbind clears both, so the activity no
 * longer points at the views. Each lookup is required, so a layout without these ids fails when
 * the binding is built.
 */
package com.mellerio.zhimian.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.xlistview.XListView;

public class RecruitActivity_ViewBinding<T extends RecruitActivity> implements Unbinder {
  protected T target;

  private View view2131231122;

  public RecruitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // The listener is removed first, because its anonymous class holds the activity as target.
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
