/*
 * Connects Tab00Fragment to its inflated layout. The constructor looks up each view by id, assigns
 * it to the fragment's field, and sends taps on tv_search to the fragment's onClick through a
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and the listener, and it
 * may run only once.
 */
package com.mellerio.zhimian.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class Tab00Fragment_ViewBinding<T extends Tab00Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own tv_search field has been
   * cleared.
   */
  private View tvSearchView;

  public Tab00Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_search_title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tv_search_title'", TextView.class);
    // A single lookup serves both the field and the click binding, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_newest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tv_newest'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_search_title = null;
    target.tv_search = null;
    target.tv_newest = null;

    // Removing the listener stops the view from calling back into a fragment whose views are no
    // longer bound.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
