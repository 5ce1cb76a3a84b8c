/*
 * Binds the publish list screen's single XListView into target.listView with Butter Knife and
 * clears it in unbind. A second unbind throws, because target is nulled after the first.
 */
package com.mellerio.zhimian.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.xlistview.XListView;

/**
 * 文件描述:PublishSingleActivity_ViewBinding
 */
public class PublishSingleActivity_ViewBinding<T extends PublishSingleActivity> implements Unbinder {
    protected T target;

    public PublishSingleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if listView is missing from source or is not an XListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}
