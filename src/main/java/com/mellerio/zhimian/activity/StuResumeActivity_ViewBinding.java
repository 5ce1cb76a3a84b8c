/*
 * Binds StuResumeActivity's view fields to the inflated layout and routes its clicks. The
 * constructor looks each view up by id in source, casts it, and assigns the target's field. It
 * attaches debouncing click listeners to iv_1, iv_2, iv_3 and tv_next, all calling
 * target.onViewClicked. Those four views are kept so unbind can detach their listeners. unbind
 * then nulls every field and the target, and a second call throws. The target's onChildCreate
 * dereferences these fields, so binding must run first.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuResumeActivity_ViewBinding<T extends StuResumeActivity> implements Unbinder {
  protected T target;

  private View iVClickEvent;

  private View iVClickEvent1;

  private View iVClickEvent2;

  private View tvNextClickEvent;

  public StuResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the id is missing from the
    // layout or has the wrong type.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    // Views that are both a field and a click target are found once as View, then cast for the
    // field, and the View is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iVClickEvent = view;
    // ButterKnife's debouncing listener drops quick repeat taps, so one tap starts one pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view1, R.id.iv_2, "field 'iv2'", ImageView.class);
    iVClickEvent1 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view2, R.id.iv_3, "field 'iv3'", ImageView.class);
    iVClickEvent2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    // tv_next only needs a click handler, so no field is assigned for it.
    View view3 = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextClickEvent = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb1 = null;
    target.et1 = null;
    target.cb2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.cb3 = null;
    target.et3 = null;
    target.cb4 = null;
    target.et4 = null;
    target.ll_2 = null;

    // Removing the listeners drops the views' references to target through the anonymous click
    // handlers.
    iVClickEvent.setOnClickListener(null);
    iVClickEvent = null;
    iVClickEvent1.setOnClickListener(null);
    iVClickEvent1 = null;
    iVClickEvent2.setOnClickListener(null);
    iVClickEvent2 = null;
    tvNextClickEvent.setOnClickListener(null);
    tvNextClickEvent = null;

    this.target = null;
  }
}
