/*
 * Connects StuMainActivity's three radio buttons, radio group and pager to the views with matching
 * IDs inside a source view, and clears them again. findRequiredViewAsType fails when an ID is
 * missing or has another type. unbind works once: it sets target to null first, so a second call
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

public class StuMainActivity_ViewBinding<T extends StuMainActivity> implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is detected.
     */
    protected T target;

    public StuMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rb00 = Utils.findRequiredViewAsType(source, R.id.rb_00, "field 'rb00'", RadioButton.class);
        target.rb01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb01'", RadioButton.class);
        target.rb02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb02'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerWithNoSlide.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's view references so the views are no longer held through these
        // fields.
        target.rb00 = null;
        target.rb01 = null;
        target.rb02 = null;
        target.rgTab = null;
        target.viewPager = null;
    }
}
