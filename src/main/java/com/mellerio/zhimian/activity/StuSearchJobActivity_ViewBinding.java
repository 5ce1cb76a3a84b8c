/*
 * Binds a StuSearchJobActivity to its layout. It looks up the required views under source, fills
 * the activity's view fields, and sends clicks from six views to the activity's one onViewClicked,
 * which picks the action by view id. The clicked views are kept here so unbind can remove their
 * listeners. unbind then nulls the fields and may run only once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.mellerio.zhimian.R;

public class StuSearchJobActivity_ViewBinding<T extends StuSearchJobActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Every View field here is a view that got a click listener and is kept only for unbind to
   * detach it.
   */
  private View view2131231127;

  private View view2131231218;

  private View view2131231182;

  private View view2131231051;

  private View view2131231248;

  private View view2131231156;

  public StuSearchJobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description when the id is absent or, through castView, when the
    // view has the wrong type, so the layout must hold all these views.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131231127 = view;
    // The debounced listener passes one click per frame to onViewClicked, which then branches on
    // the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tv_salary' and method 'onViewClicked'");
    target.tv_salary = Utils.castView(view, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_job has no listener, so only the activity's field refers to it.
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'et_job'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_major, "field 'tv_major' and method 'onViewClicked'");
    target.tv_major = Utils.castView(view, R.id.tv_major, "field 'tv_major'", TextView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wheel, "field 'rl_wheel' and method 'onViewClicked'");
    target.rl_wheel = Utils.castView(view, R.id.rl_wheel, "field 'rl_wheel'", RelativeLayout.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_wheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'll_wheel'", LinearLayout.class);
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheelProvince, "field 'wheelProvince'", LoopView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheelCity, "field 'wheelCity'", LoopView.class);
    // tv_sure and tv_filter are bound only for their clicks, so the stored references are the only
    // ones this class keeps.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    view2131231156 = view;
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
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_city = null;
    target.tv_salary = null;
    target.et_job = null;
    target.tv_major = null;
    target.rl_wheel = null;
    target.ll_wheel = null;
    target.wheelProvince = null;
    target.wheelCity = null;

    // The listener captures target, so removing it breaks the link from each view back to the
    // activity.
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
