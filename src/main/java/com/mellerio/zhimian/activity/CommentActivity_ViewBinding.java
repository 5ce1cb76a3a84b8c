/*
 * Connects CommentActivity to its layout. The constructor finds the comment field, the send button
 * and rl_comment by id, and routes clicks on the last two to onViewClicked through
 * DebouncingOnClickListener, which drops clicks that follow too quickly. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_send view so unbind can remove its click listener.
   */
  private View view2131231223;

  /**
   * Holds the rl_comment view for the same reason.
   */
  private View view2131231034;

  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view2131231034 = view;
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
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etComment = null;
    target.tvSend = null;
    target.rlComment = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;

    this.target = null;
  }
}
