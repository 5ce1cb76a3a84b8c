/*
 * Connects SelectSchoolActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each id with findRequiredView, which fails when a required view is missing
 * or has the wrong type. It routes clicks on rl_wheel, tv_province, tv_cancel and tv_sure to
 * onViewClicked through DebouncingOnClickListener. The clickable views are kept in this object so
 * that unbind can detach their listeners and null every bound field, and unbind can succeed only
 * once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.mellerio.zhimian.R;

public class SelectSchoolActivity_ViewBinding<T extends SelectSchoolActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View rlWheelView;
  private View tvProvinceView;
  private View tvCancelView;
  private View tvSureView;

  public SelectSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheelProvince, "field 'wheelProvince'", LoopView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheelCity, "field 'wheelCity'", LoopView.class);
    // rl_wheel is both a field and a click target, so it is found as a plain View, cast once and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_wheel, "field 'rlWheel' and method 'onViewClicked'");
    target.rlWheel = Utils.castView(view, R.id.rl_wheel, "field 'rlWheel'", RelativeLayout.class);
    rlWheelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onViewClicked'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_line_v = Utils.findRequiredView(source, R.id.view_line_v, "field 'view_line_v'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // tv_cancel and tv_sure have no field on the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    // A second call throws, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.gridView = null;
    target.wheelProvince = null;
    target.wheelCity = null;
    target.rlWheel = null;
    target.tv_title_info = null;
    target.tv_province = null;
    target.view_line_v = null;
    target.et_search = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    rlWheelView.setOnClickListener(null);
    rlWheelView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
