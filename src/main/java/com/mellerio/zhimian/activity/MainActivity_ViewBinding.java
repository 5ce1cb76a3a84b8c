/*
 * Looks up MainActivity's three tab radio buttons, the radio group and the pager by id and assigns
 * them to the activity's fields. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.viewpager.ViewPagerWithNoSlide;

/**
 * 主界面ViewBinding
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type.
        target.rb00 = Utils.findRequiredViewAsType(source, R.id.rb_00, "field 'rb00'", RadioButton.class);
        target.rb01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb01'", RadioButton.class);
        target.rb02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb02'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        // The layout's viewPager must be a ViewPagerWithNoSlide for this cast-checked lookup to
        // succeed.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                ViewPagerWithNoSlide.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb00 = null;
        target.rb01 = null;
        target.rb02 = null;
        target.rgTab = null;
        target.viewPager = null;

        this.target = null;
    }
}
