/*
 * Binds StuTopicDetailActivity's four view fields: the constructor looks up the list, send button,
 * comment entry and comment input by id in source and assigns them to the target, and unbind sets
 * those fields to null and drops the target reference.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.xlistview.XListView;

public class StuTopicDetailActivity_ViewBinding<T extends StuTopicDetailActivity> implements Unbinder {
  protected T target;

  public StuTopicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type, so the layout must contain all four.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_comment_enter = Utils.findRequiredViewAsType(source, R.id.tv_comment_enter, "field 'tv_comment_enter'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_send = null;
    target.tv_comment_enter = null;
    target.et_comment = null;

    this.target = null;
  }
}
