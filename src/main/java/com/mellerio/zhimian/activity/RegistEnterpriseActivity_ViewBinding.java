/*
 * Wires RegistEnterpriseActivity to its layout. The constructor looks up the trade text, the
 * account field, the two password fields and the two eye checkboxes, and sends clicks on tv_trade,
 * rl_right, tv_goto_login and tv_next to the activity's onClick. Each click goes through a
 * DebouncingOnClickListener, so rapid repeated taps do not each fire. The clickable views are kept
 * in fields so that unbind can detach their listeners, and unbind then nulls every field it set in
 * the activity.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class RegistEnterpriseActivity_ViewBinding<T extends RegistEnterpriseActivity>  implements Unbinder {
    protected T target;

    private View view2131231255;
    private View view2131231044;
    private View view2131231162;
    private View view2131231194;

    public RegistEnterpriseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // tv_trade is both a field and a click target, so it is found once, cast for the field and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tv_trade' and method 'onClick'");
        target.tv_trade = Utils.castView(view, R.id.tv_trade, "field 'tv_trade'", TextView.class);
        view2131231255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Required lookups throw if the id is missing or the view has another type, and the
        // message names the field.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
        target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
        target.cb_eye1 = Utils.findRequiredViewAsType(source, R.id.cb_eye1, "field 'cb_eye1'", CheckBox.class);
        // rl_right, tv_goto_login and tv_next need no field in the activity, only the route to
        // onClick.
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
        view2131231044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_login, "method 'onClick'");
        view2131231162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        view2131231194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_trade = null;
        target.et_account = null;
        target.et_password = null;
        target.et_password2 = null;
        target.cb_eye = null;
        target.cb_eye1 = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // the activity as target.
        view2131231255.setOnClickListener(null);
        view2131231255 = null;
        view2131231044.setOnClickListener(null);
        view2131231044 = null;
        view2131231162.setOnClickListener(null);
        view2131231162 = null;
        view2131231194.setOnClickListener(null);
        view2131231194 = null;
    }
}
