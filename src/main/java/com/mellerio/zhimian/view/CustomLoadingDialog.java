/*
 * An untitled dialog that shows the caller's message in its layout's text view.
 */
package com.mellerio.zhimian.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.mellerio.zhimian.R;

/**
 * 类描述：请求进行中的加载对话框，显示调用方给的文字
 */
public class CustomLoadingDialog extends Dialog {
    private final CharSequence message;

    public CustomLoadingDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The text is set once, when the dialog is first created, from the message fixed at
        // construction.
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }
}
