/*
 * Fills a StuSearchResultActivity's listView and tv_publish_title from source, and fails if either
 * id is missing or has another type. No listeners are set, so unbind only nulls the two fields and
 * throws if it is called again.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.xlistview.XListView;

public class StuSearchResultActivity_ViewBinding<T extends StuSearchResultActivity> implements Unbinder {
  protected T target;

  public StuSearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The activity calls ButterKnife.bind at the start of onChildCreate, before it touches either
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.tv_publish_title = Utils.findRequiredViewAsType(source, R.id.tv_publish_title, "field 'tv_publish_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_publish_title = null;

    this.target = null;
  }
}
