/*
 * Wires AccountManageActivity's views and its single click handler. The constructor looks up each
 * required view by id in source and stores it in the activity's field. For the five clickable
 * views it installs ButterKnife's debouncing listener, which forwards to onViewClicked. unbind
 * reverses all of this once and then clears target, so a second call throws.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity>
    implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so unbind can still
   * detach their listeners after nulling those fields.
   */
  private View buyViewRef;

  private View wechatPayViewRef;

  private View cancelPayViewRef;

  private View layoutPayViewRef;

  private View alipayViewRef;

  public AccountManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvVIPTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVIPTip'", TextView.class);
    // Reused for each clickable view: it is looked up, cast into the field, remembered in its own
    // reference, and then given a listener.
    View view;
    // The quoted description names both the field and the handler, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    buyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_pay, "field 'tv_wechat_pay' and method 'onViewClicked'");
    target.tv_wechat_pay = Utils.castView(view, R.id.tv_wechat_pay, "field 'tv_wechat_pay'", TextView.class);
    wechatPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "field 'tv_cancel_pay' and method 'onViewClicked'");
    target.tv_cancel_pay = Utils.castView(view, R.id.tv_cancel_pay, "field 'tv_cancel_pay'", TextView.class);
    cancelPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    target.llNonVip = Utils.findRequiredViewAsType(source, R.id.ll_non_vip, "field 'llNonVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layout_pay' and method 'onViewClicked'");
    // layout_pay is a plain View field, so no cast is needed.
    target.layout_pay = view;
    layoutPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_alipay has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onViewClicked'");
    alipayViewRef = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvVIPTip = null;
    target.tv_buy = null;
    target.tv_wechat_pay = null;
    target.tv_cancel_pay = null;
    target.rlVip = null;
    target.llNonVip = null;
    target.layout_pay = null;

    // Each anonymous listener captures target. Clearing the listeners drops that reference to the
    // activity along with the field references.
    buyViewRef.setOnClickListener(null);
    buyViewRef = null;
    wechatPayViewRef.setOnClickListener(null);
    wechatPayViewRef = null;
    cancelPayViewRef.setOnClickListener(null);
    cancelPayViewRef = null;
    layoutPayViewRef.setOnClickListener(null);
    layoutPayViewRef = null;
    alipayViewRef.setOnClickListener(null);
    alipayViewRef = null;

    this.target = null;
  }
}
