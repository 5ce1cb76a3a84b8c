/*
 * Assigns NavigateActivity's pager and indicator from the view_pager and indicator ids. unbind
 * nulls both and the target, so a second unbind throws.
 */
package com.mellerio.zhimian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.viewpager.CirclePageIndicator;

/**
 * 导航页ViewBinding
 */
public class NavigateActivity_ViewBinding<T extends NavigateActivity> implements Unbinder {

    protected T target;

    public NavigateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if view_pager is missing or is not a ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'",
                CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.indicator = null;

        this.target = null;
    }
}
