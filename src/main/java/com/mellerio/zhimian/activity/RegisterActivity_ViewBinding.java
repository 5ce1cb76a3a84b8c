/*
 * Binds the registration screen's views and clicks using Butter Knife helpers. The constructor
 * stores six views in the target's fields. It then attaches a debounced click listener to each of
 * five views, and every listener forwards to target.onClick, which must tell them apart by the
 * view it receives. unbind clears the fields, detaches every listener and nulls target, so unbind
 * can run only once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

/**
 * 文件描述:RegisterActivity_ViewBinding
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * The bound screen; null after unbind, which the guard in unbind uses to reject a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listeners. Three of these views, tv_get_code, tv_protocol
     * and tv_submit, are also stored in the target's fields.
     */
    private View view_rl_right;
    private View view_tv_get_code;
    private View view_tv_get_code_error;
    private View view_tv_protocol;
    private View view_tv_submit;

    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view has a different
        // type, and the quoted string names the field in that error.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // rl_right has no field on the target; it is bound only for its click.
        view_rl_right = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
        view_rl_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on unchanged, so onClick can switch on its id.
                // Debouncing drops a second click that arrives before the main thread's next
                // posted task.
                target.onClick(clicked);
            }
        });
        view_tv_get_code = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
        view_tv_get_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_get_code_error is bound only as a click target, separate from the tv_get_code field.
        view_tv_get_code_error = Utils.findRequiredView(source, R.id.tv_get_code_error, "method 'onClick'");
        view_tv_get_code_error.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view_tv_protocol = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        view_tv_protocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view_tv_submit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view_tv_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The guard turns a repeated unbind into an exception instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etNumber = null;
        target.etCode = null;
        target.etPassword = null;
        target.tvGetCode = null;
        target.tvProtocol = null;
        target.tvSubmit = null;

        // Listeners are removed before their references are dropped, because each anonymous
        // listener captures target.
        view_rl_right.setOnClickListener(null);
        view_rl_right = null;
        view_tv_get_code.setOnClickListener(null);
        view_tv_get_code = null;
        view_tv_get_code_error.setOnClickListener(null);
        view_tv_get_code_error = null;
        view_tv_protocol.setOnClickListener(null);
        view_tv_protocol = null;
        view_tv_submit.setOnClickListener(null);
        view_tv_submit = null;

        // Nulling target last arms the guard above for any later call.
        this.target = null;
    }
}
