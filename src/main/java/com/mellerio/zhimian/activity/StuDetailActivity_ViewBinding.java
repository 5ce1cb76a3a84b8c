/*
 * Connects StuDetailActivity's view fields and click handler to the inflated layout. The
 * constructor finds each view by id in source, casts it to the field's type and assigns it on the
 * target. The name, phone, edit-info, salary, work-city and recommended-job views, plus the right
 * title-bar area, get a debouncing listener that calls onViewClicked, and those views are
 * remembered in fields. unbind reverses this: it nulls the target's fields, removes the stored
 * listeners and clears target, so a second call throws.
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

/**
 * The type parameter lets a subclass of StuDetailActivity be bound with the same code.
 */
public class StuDetailActivity_ViewBinding<T extends StuDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Views holding a click listener, kept only so unbind can detach it.
   */
  private View tvNameClick;
  private View tvPhoneClick;
  private View tvEditInfoClick;
  private View tvSalaryClick;
  private View tvWorkCityClick;
  private View tvRecommendJobClick;
  /**
   * rl_right has no field on the activity, so this is the binding's only reference to it.
   */
  private View rlRightClick;

  public StuDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView fails if the view is not of the requested class, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    // Stored so unbind can remove the listener later.
    tvNameClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then forwards the clicked view to onViewClicked, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_info, "field 'tvBasicInfo'");
    target.tvBasicInfo = Utils.castView(view, R.id.tv_basic_info, "field 'tvBasicInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    tvEditInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tvSalary' and method 'onViewClicked'");
    target.tvSalary = Utils.castView(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    tvSalaryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_city, "field 'tvWorkCity' and method 'onViewClicked'");
    target.tvWorkCity = Utils.castView(view, R.id.tv_work_city, "field 'tvWorkCity'", TextView.class);
    tvWorkCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_job, "field 'tvRecommendJob' and method 'onViewClicked'");
    target.tvRecommendJob = Utils.castView(view, R.id.tv_recommend_job, "field 'tvRecommendJob'", TextView.class);
    tvRecommendJobClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education_period, "field 'tvEducationPeriod'");
    target.tvEducationPeriod = Utils.castView(view, R.id.tv_education_period, "field 'tvEducationPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = Utils.castView(view, R.id.tv_college, "field 'tvCollege'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // The three lists are cast to AutoSizeListView; a view of another class at these ids would
    // fail the cast.
    view = Utils.findRequiredView(source, R.id.lv_corporation, "field 'lv_corporation'");
    target.lv_corporation = Utils.castView(view, R.id.lv_corporation, "field 'lv_corporation'", AutoSizeListView.class);
    view = Utils.findRequiredView(source, R.id.lv_work, "field 'lv_work'");
    target.lv_work = Utils.castView(view, R.id.lv_work, "field 'lv_work'", AutoSizeListView.class);
    view = Utils.findRequiredView(source, R.id.lv_certificate, "field 'lv_certificate'");
    target.lv_certificate = Utils.castView(view, R.id.lv_certificate, "field 'lv_certificate'", AutoSizeListView.class);
    view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tvCertificate'");
    target.tvCertificate = Utils.castView(view, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = Utils.castView(view, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tv_reward'");
    target.tv_reward = Utils.castView(view, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_list_content, "field 'll_list_content'");
    target.ll_list_content = Utils.castView(view, R.id.ll_list_content, "field 'll_list_content'", LinearLayout.class);
    // Only a listener is attached; onViewClicked's rl_right case copies the resume URL.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    rlRightClick = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the view references stops the activity from holding on to the layout's views after
    // unbinding.
    target.ivIcon = null;
    target.tvName = null;
    target.tvBasicInfo = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvEditInfo = null;
    target.tvSalary = null;
    target.tvWorkCity = null;
    target.tvRecommendJob = null;
    target.tvEducationPeriod = null;
    target.tvCollege = null;
    target.tvDepartment = null;
    target.lv_corporation = null;
    target.lv_work = null;
    target.lv_certificate = null;
    target.tvCertificate = null;
    target.tvLanguage = null;
    target.tvIntroduction = null;
    target.tv_reward = null;
    target.ll_list_content = null;

    // Listeners are removed before the references go, since each listener holds target and would
    // otherwise keep it reachable from the views.
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    tvPhoneClick.setOnClickListener(null);
    tvPhoneClick = null;
    tvEditInfoClick.setOnClickListener(null);
    tvEditInfoClick = null;
    tvSalaryClick.setOnClickListener(null);
    tvSalaryClick = null;
    tvWorkCityClick.setOnClickListener(null);
    tvWorkCityClick = null;
    tvRecommendJobClick.setOnClickListener(null);
    tvRecommendJobClick = null;
    rlRightClick.setOnClickListener(null);
    rlRightClick = null;

    // Cleared last; the null check at the top relies on this.
    this.target = null;
  }
}
