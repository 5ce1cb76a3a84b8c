/*
 * Wires a StuSaveResumeActivity to its layout. The constructor finds each required view under
 * source and stores the typed ones in the activity's fields. It gives seven views a debounced
 * click listener that forwards to the activity's single onViewClicked, which therefore has to tell
 * the views apart by id. The clicked views are also kept in this object so that unbind can detach
 * their listeners; unbind may run only once, and afterwards the activity's bound fields are null.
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

public class StuSaveResumeActivity_ViewBinding<T extends StuSaveResumeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Each View field here holds a view that got a click listener and is kept only so unbind can
   * remove it; for tv_next and tv_sure these are the only references this class keeps.
   */
  private View view2131231175;

  private View view2131231127;

  private View view2131231256;

  private View view2131231255;

  private View view2131231051;

  private View view2131231194;

  private View view2131231248;

  public StuSaveResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, and
    // castView fails when the view is not a TextView, so the layout must contain every view bound
    // here with the right type.
    view = Utils.findRequiredView(source, R.id.tv_job_type, "field 'tv_job_type' and method 'onViewClicked'");
    target.tv_job_type = Utils.castView(view, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    view2131231175 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one's frame has
    // passed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_treatment, "field 'tv_treatment' and method 'onViewClicked'");
    target.tv_treatment = Utils.castView(view, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tv_trade' and method 'onViewClicked'");
    target.tv_trade = Utils.castView(view, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views fetched with findRequiredViewAsType get a field but no listener, so no reference is
    // kept for them and unbind only nulls the field.
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'et_job'", EditText.class);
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
    // tv_next is needed only for its clicks: the description names no field, and the view goes
    // only into the stored reference.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131231248 = view;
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
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any later use of these views inside the activity meets null.
    target.tv_job_type = null;
    target.tvCity = null;
    target.tv_treatment = null;
    target.tv_trade = null;
    target.et_job = null;
    target.rl_wheel = null;
    target.ll_wheel = null;
    target.wheelProvince = null;
    target.wheelCity = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity before the reference is dropped.
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
