/*
 * Attaches a debounced click listener to the tv_start view inside a source view, which calls
 * StuNavigateActivity.onViewClicked. The view is kept so unbind can remove that listener.
 * DebouncingOnClickListener drops rapid repeat clicks, so one tap starts the resume form only
 * once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuNavigateActivity_ViewBinding<T extends StuNavigateActivity> implements Unbinder {
    protected T target;

    private View tvStart;

    public StuNavigateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        tvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Removing the listener stops further taps from calling into the released activity.
        tvStart.setOnClickListener(null);
        tvStart = null;

        this.target = null;
    }
}
