/*
 * ButterKnife binding for EnterpriseDetailActivity. It looks up each view field by id in the
 * source view, and each lookup fails with an error naming the field if the view is missing. It
 * attaches debounced click listeners to iv_job and iv_salary that forward to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.AutoSizeListView;

public class EnterpriseDetailActivity_ViewBinding<T extends EnterpriseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the two clickable views so unbind can detach their listeners; the names are the resource
   * ids.
   */
  private View view2131230907;

  private View view2131230910;

  public EnterpriseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    // Found as a plain View first so the same reference serves both the typed ImageView field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_job, "field 'ivJob' and method 'onViewClicked'");
    target.ivJob = Utils.castView(view, R.id.iv_job, "field 'ivJob'", ImageView.class);
    view2131230907 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap opens AddJobDescActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_salary, "field 'ivSalary' and method 'onViewClicked'");
    target.ivSalary = Utils.castView(view, R.id.iv_salary, "field 'ivSalary'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.lv_boss_video = Utils.findRequiredViewAsType(source, R.id.lv_boss_video, "field 'lv_boss_video'", AutoSizeListView.class);
    target.ll_list_content = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'll_list_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompany = null;
    target.tvJob = null;
    target.ivJob = null;
    target.tvSalary = null;
    target.ivSalary = null;
    target.tvPhone = null;
    target.tvCity = null;
    target.tvIntroduction = null;
    target.lv_boss_video = null;
    target.ll_list_content = null;

    // Detaching the listeners stops the views from keeping the activity reachable through target
    // after unbind.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;

    this.target = null;
  }
}
