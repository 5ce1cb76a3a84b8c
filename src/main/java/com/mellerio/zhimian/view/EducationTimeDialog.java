/*
 * An untitled dialog that shows the string given at construction in tv_content and closes when
 * tv_close is tapped.
 */
package com.mellerio.zhimian.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mellerio.zhimian.R;

/**
 * 类描述：学历时间对话框，原样显示传入的内容
 */
public class EducationTimeDialog extends Dialog {
    /**
     * Shown unchanged as the dialog's text; nothing here opens or fetches it.
     */
    private final String url;

    public EducationTimeDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_education_time);
        ((TextView) findViewById(R.id.tv_content)).setText(url);
        // tv_close is the only view wired here; back and outside taps follow the Dialog defaults.
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
