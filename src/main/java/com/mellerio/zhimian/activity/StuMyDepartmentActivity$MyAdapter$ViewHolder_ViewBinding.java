/*
 * Fills a department row holder's container and two text views from the row's inflated view by ID,
 * and sets them to null again on unbind. Each lookup requires the view to exist with the expected
 * type. After the first unbind, target is null, so calling unbind again throws
 * IllegalStateException.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuMyDepartmentActivity$MyAdapter$ViewHolder_ViewBinding<T extends StuMyDepartmentActivity.MyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public StuMyDepartmentActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the holder reference is dropped even though the fields are
        // reset afterwards.
        this.target = null;

        target.rl_item = null;
        target.tv_count = null;
        target.tv_name = null;
    }
}
