/*
 * An untitled prompt whose tv_login button closes the dialog and opens LoginActivity.
 */
package com.mellerio.zhimian.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.LoginActivity;

/**
 * 类描述：游客登录提示，去登录打开登录页
 */
public class LoginGuideDialog extends Dialog {

    public LoginGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_guide);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then starts the login screen with the dialog's own context; no
                // other view in the layout is wired.
                dismiss();
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }
}
