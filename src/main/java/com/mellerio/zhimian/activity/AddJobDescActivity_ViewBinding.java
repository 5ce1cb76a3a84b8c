/*
 * Connects AddJobDescActivity to its layout. The constructor finds the list, the wheel overlay and
 * both wheels by id, and sends clicks on rl_wheel, tv_sure and tv_right to onViewClicked, which
 * tells them apart by view id. Clicks pass through DebouncingOnClickListener, so a quick burst of
 * taps counts once. unbind nulls the fields, removes the three listeners and may run only once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.mellerio.zhimian.R;

public class AddJobDescActivity_ViewBinding<T extends AddJobDescActivity> implements Unbinder {
  protected T target;

  /**
   * These three saved views let unbind remove exactly the listeners added here.
   */
  private View view2131231051;

  private View view2131231248;

  private View view2131231217;

  public AddJobDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // rl_wheel is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_wheel, "field 'rl_wheel' and method 'onViewClicked'");
    target.rl_wheel = Utils.castView(view, R.id.rl_wheel, "field 'rl_wheel'", RelativeLayout.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_wheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'll_wheel'", LinearLayout.class);
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheelProvince, "field 'wheelProvince'", LoopView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheelCity, "field 'wheelCity'", LoopView.class);
    // tv_sure and tv_right only get listeners; this binding stores no activity field for them.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rl_wheel = null;
    target.ll_wheel = null;
    target.wheelProvince = null;
    target.wheelCity = null;

    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;

    this.target = null;
  }
}
