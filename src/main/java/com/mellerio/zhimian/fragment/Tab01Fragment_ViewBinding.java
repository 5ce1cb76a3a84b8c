/*
 * Connects Tab01Fragment to its layout. It assigns the seventeen view fields and attaches a
 * DebouncingOnClickListener to eight views, and every one of those listeners calls the fragment's
 * single onClick. unbind must be called only once: it clears every field, detaches all eight
 * listeners and drops the target.
 */
package com.mellerio.zhimian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class Tab01Fragment_ViewBinding<T extends Tab01Fragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here so unbind can detach its listener independently of the
   * fragment fields it nulls.
   */
  private View tvStatus1View;

  private View tvStatus2View;

  private View tvStatus3View;

  private View tvClassView;

  private View tvSimilarView;

  private View tvViewView;

  private View rlSimView;

  private View rlClassView;

  public Tab01Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The description string names both the field and the method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.tv_status_1, "field 'tv_status_1' and method 'onClick'");
    target.tv_status_1 = Utils.castView(view, R.id.tv_status_1, "field 'tv_status_1'", TextView.class);
    tvStatus1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_2, "field 'tv_status_2' and method 'onClick'");
    target.tv_status_2 = Utils.castView(view, R.id.tv_status_2, "field 'tv_status_2'", TextView.class);
    tvStatus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_3, "field 'tv_status_3' and method 'onClick'");
    target.tv_status_3 = Utils.castView(view, R.id.tv_status_3, "field 'tv_status_3'", TextView.class);
    tvStatus3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need only a typed lookup, with no listener and no saved reference.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
    target.tv_interview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'tv_interview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'onClick'");
    target.tv_class = Utils.castView(view, R.id.tv_class, "field 'tv_class'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_similar, "field 'tv_similar' and method 'onClick'");
    target.tv_similar = Utils.castView(view, R.id.tv_similar, "field 'tv_similar'", TextView.class);
    tvSimilarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tv_view' and method 'onClick'");
    target.tv_view = Utils.castView(view, R.id.tv_view, "field 'tv_view'", TextView.class);
    tvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tv_sim'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_boss = Utils.findRequiredViewAsType(source, R.id.ll_boss, "field 'll_boss'", LinearLayout.class);
    target.ll_student = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'll_student'", LinearLayout.class);
    // rl_sim and rl_class are bound only for clicks and never assigned to the fragment. onClick
    // handles them exactly like tv_similar and tv_class.
    view = Utils.findRequiredView(source, R.id.rl_sim, "method 'onClick'");
    rlSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class, "method 'onClick'");
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields first and then the listeners. The order does not matter, because the
   * listeners are reached through the saved View references, not through the fragment's fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_status_1 = null;
    target.tv_status_2 = null;
    target.tv_status_3 = null;
    target.tv_company = null;
    target.tv_view_count = null;
    target.tv_interview = null;
    target.tv_class = null;
    target.tv_similar = null;
    target.tv_view = null;
    target.tv_sim = null;
    target.tv_online = null;
    target.tv_count = null;
    target.tv_publish = null;
    target.tv_empty = null;
    target.ll_boss = null;
    target.ll_student = null;

    // The two row views, rlSimView and rlClassView, are detached here too even though the fragment
    // never held them.
    tvStatus1View.setOnClickListener(null);
    tvStatus1View = null;
    tvStatus2View.setOnClickListener(null);
    tvStatus2View = null;
    tvStatus3View.setOnClickListener(null);
    tvStatus3View = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    tvSimilarView.setOnClickListener(null);
    tvSimilarView = null;
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    rlSimView.setOnClickListener(null);
    rlSimView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;

    this.target = null;
  }
}
