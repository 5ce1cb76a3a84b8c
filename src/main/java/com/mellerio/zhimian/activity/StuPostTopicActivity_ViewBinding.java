/*
 * Connects StuPostTopicActivity to its layout. The constructor stores the list view in
 * target.listView and makes taps on rl_right call onViewClicked through a debouncing listener.
 * unbind clears both and may run once; a second call throws IllegalStateException.
 */
package com.mellerio.zhimian.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.xlistview.XListView;

public class StuPostTopicActivity_ViewBinding<T extends StuPostTopicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it was given.
     */
    private View rlRight;

    public StuPostTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
        rlRight = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
        rlRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the field stops the activity from holding the view after unbinding.
        target.listView = null;

        rlRight.setOnClickListener(null);
        rlRight = null;

        this.target = null;
    }
}
