/*
 * Binds the views of StuAddExpActivity's layout to that activity's fields and sends clicks on the
 * date and next text views to its onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under the source view and assigns it to the
 * matching field on the target. For the nine clickable views it also keeps a private reference, so
 * that unbind can detach each listener later. unbind is meant to run once after construction: it
 * clears every bound field, removes each stored listener and nulls the target, so a second call
 * throws.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuAddExpActivity_ViewBinding<T extends StuAddExpActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the view fields holds one clickable view, so unbind can remove its listener without
   * searching the layout again.
   */
  private View view2131231229;

  private View view2131231148;

  private View view2131231230;

  private View view2131231149;

  private View view2131231231;

  private View view2131231150;

  private View view2131231232;

  private View view2131231151;

  private View view2131231194;

  /**
   * source is the root searched for every id; the quoted description passed with each lookup is
   * what ButterKnife's error message names when a required view is missing or has the wrong type.
   */
  public StuAddExpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.etRole1 = Utils.findRequiredViewAsType(source, R.id.et_role1, "field 'etRole1'", EditText.class);
    // The view is looked up once and then cast, because the same object must both fill the field
    // and receive the listener kept below.
    view = Utils.findRequiredView(source, R.id.tv_start1, "field 'tvStart1' and method 'onViewClicked'");
    target.tvStart1 = Utils.castView(view, R.id.tv_start1, "field 'tvStart1'", TextView.class);
    view2131231229 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so onViewClicked has to tell the views
        // apart by their ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end1, "field 'tvEnd1' and method 'onViewClicked'");
    target.tvEnd1 = Utils.castView(view, R.id.tv_end1, "field 'tvEnd1'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRole2 = Utils.findRequiredViewAsType(source, R.id.et_role2, "field 'etRole2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start2, "field 'tvStart2' and method 'onViewClicked'");
    target.tvStart2 = Utils.castView(view, R.id.tv_start2, "field 'tvStart2'", TextView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end2, "field 'tvEnd2' and method 'onViewClicked'");
    target.tvEnd2 = Utils.castView(view, R.id.tv_end2, "field 'tvEnd2'", TextView.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.etCompany1 = Utils.findRequiredViewAsType(source, R.id.et_company1, "field 'etCompany1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start3, "field 'tvStart3' and method 'onViewClicked'");
    target.tvStart3 = Utils.castView(view, R.id.tv_start3, "field 'tvStart3'", TextView.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end3, "field 'tvEnd3' and method 'onViewClicked'");
    target.tvEnd3 = Utils.castView(view, R.id.tv_end3, "field 'tvEnd3'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompany2 = Utils.findRequiredViewAsType(source, R.id.et_company2, "field 'etCompany2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start4, "field 'tvStart4' and method 'onViewClicked'");
    target.tvStart4 = Utils.castView(view, R.id.tv_start4, "field 'tvStart4'", TextView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end4, "field 'tvEnd4' and method 'onViewClicked'");
    target.tvEnd4 = Utils.castView(view, R.id.tv_end4, "field 'tvEnd4'", TextView.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button goes through the same shared onViewClicked as the date fields.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both job fields are plain lookups with no listener, so unbind only has to null them.
    target.et_job1 = Utils.findRequiredViewAsType(source, R.id.et_job1, "field 'et_job1'", EditText.class);
    target.et_job2 = Utils.findRequiredViewAsType(source, R.id.et_job2, "field 'et_job2'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb1 = null;
    target.etRole1 = null;
    target.tvStart1 = null;
    target.tvEnd1 = null;
    target.etRole2 = null;
    target.tvStart2 = null;
    target.tvEnd2 = null;
    target.cb2 = null;
    target.etCompany1 = null;
    target.tvStart3 = null;
    target.tvEnd3 = null;
    target.etCompany2 = null;
    target.tvStart4 = null;
    target.tvEnd4 = null;
    target.tvNext = null;
    target.et_job1 = null;
    target.et_job2 = null;

    // Removing each listener drops the view's reference to the anonymous handler, which itself
    // holds the activity.
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;

    // Nulling the target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
