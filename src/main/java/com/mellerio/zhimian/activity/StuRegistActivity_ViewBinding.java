/*
 * Connects StuRegistActivity to its layout. The constructor looks up each required view by id,
 * stores it in the target's fields, and gives six views a debouncing click listener that forwards
 * to target.onClick: get-code, submit, protocol, go-to-login, rl_right and get-code-error. Those
 * six are also kept in this object's fields so unbind can remove their listeners. unbind nulls
 * every target field, detaches the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class StuRegistActivity_ViewBinding<T extends StuRegistActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these views holds a listener set here, so it is kept for unbind to remove it.
     */
    private View getCodeView;
    private View submitView;
    private View protocolView;
    private View gotoLoginView;
    private View rlRightView;
    private View getCodeErrorView;

    public StuRegistActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts to the given type; the text names the
        // field in the error raised when the view is missing.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
        target.view_code = Utils.findRequiredView(source, R.id.view_code, "field 'view_code'");
        // tv_get_code is both a field and a click target, so it is found once and cast separately
        // with castView.
        View tv_get_code = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(tv_get_code, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = tv_get_code;
        tv_get_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
        target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
        // The submit view is also both a field and a click target and is handled the same way.
        View sumbit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(sumbit, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = sumbit;
        sumbit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // This local variable has the same name as the field, so this.protocolView is needed below
        // to store it.
        View protocolView = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
        target.tvProtocol = Utils.castView(protocolView, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        this.protocolView = protocolView;
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These three views get only a field, with no listener.
        target.tv_page_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
        target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
        target.cb_eye1 = Utils.findRequiredViewAsType(source, R.id.cb_eye1, "field 'cb_eye1'", CheckBox.class);


        // The next three views get only a click listener and have no field on the target.
        View goto_login = Utils.findRequiredView(source, R.id.tv_goto_login, "method 'onClick'");
        gotoLoginView = goto_login;
        goto_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // rl_right is the title bar's right item; onClick opens the customer service screen for
        // it.
        View rl_right = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
        rlRightView = rl_right;
        rl_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View tv_get_code_error = Utils.findRequiredView(source, R.id.tv_get_code_error, "method 'onClick'");
        getCodeErrorView = tv_get_code_error;
        tv_get_code_error.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target marks bindings already cleared, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding the views after unbinding.
        target.etNumber = null;
        target.etCode = null;
        target.ll_code = null;
        target.view_code = null;
        target.tvGetCode = null;
        target.etPassword = null;
        target.etPassword2 = null;
        target.et_invite = null;
        target.tvSubmit = null;
        target.tvProtocol = null;
        target.tv_page_title = null;
        target.cb_eye = null;
        target.cb_eye1 = null;

        // Listeners are removed before each reference is dropped, so the views stop calling back
        // into the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        gotoLoginView.setOnClickListener(null);
        gotoLoginView = null;
        rlRightView.setOnClickListener(null);
        rlRightView = null;
        getCodeErrorView.setOnClickListener(null);
        getCodeErrorView = null;

        // Clearing target last is what makes a later unbind call throw.
        this.target = null;
    }
}
