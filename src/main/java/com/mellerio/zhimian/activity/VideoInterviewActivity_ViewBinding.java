/*
 * Wires the activity's two AutoSizeListView fields, lvCompleted and lvWait, to the views with ids
 * lv_completed and lv_wait under the source view at construction; unbind nulls both fields and
 * drops the target.
 */
package com.mellerio.zhimian.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.AutoSizeListView;

/**
 * 文件描述:VideoInterviewActivity_ViewBinding
 */
public class VideoInterviewActivity_ViewBinding<T extends VideoInterviewActivity> implements Unbinder {
    protected T target;

    public VideoInterviewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lvCompleted = Utils.findRequiredViewAsType(source, R.id.lv_completed, "field 'lvCompleted'", AutoSizeListView.class);
        target.lvWait = Utils.findRequiredViewAsType(source, R.id.lv_wait, "field 'lvWait'", AutoSizeListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled last in unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvCompleted = null;
        target.lvWait = null;

        this.target = null;
    }
}
