/*
 * Connects LoginEnterpriseActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id, assigns the account, password and eye fields, and forwards clicks
 * from the forget, login and register views to target.onClick. unbind undoes all of this and can
 * run only once, because it clears target.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

/**
 * 文件描述:LoginEnterpriseActivity_ViewBinding
 */
public class LoginEnterpriseActivity_ViewBinding<T extends LoginEnterpriseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listeners from the same three views.
     */
    private View view2131231157;
    private View view2131231178;
    private View view2131231215;

    public LoginEnterpriseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
        view2131231157 = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks posted before the main thread's next
        // frame, so a fast double tap fires onClick once.
        view2131231157.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view2131231178 = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view2131231178.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view2131231215 = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view2131231215.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_account = null;
        target.et_password = null;
        target.cb_eye = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        view2131231157.setOnClickListener(null);
        view2131231157 = null;
        view2131231178.setOnClickListener(null);
        view2131231178 = null;
        view2131231215.setOnClickListener(null);
        view2131231215 = null;

        this.target = null;
    }
}
