/*
 * Shares one loading dialog through static state, with a count of show requests, so that
 * overlapping show and dismiss pairs keep it visible until the last caller finishes. A show call
 * either raises the count while the dialog is visible, or builds and shows a new
 * CustomLoadingDialog with the count at 1. A dismiss call lowers the count and closes the dialog
 * at zero; the immediate variant closes it whatever the count. Each method catches exceptions and
 * prints their stack trace.
 */
package com.mellerio.zhimian.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mellerio.zhimian.view.CustomLoadingDialog;

import java.util.concurrent.atomic.AtomicInteger;

public class ProgressDialogUtils {
    static private Dialog mProgressDialog;
    // Number of pending show requests sharing the single dialog
    private static AtomicInteger count = new AtomicInteger(0);

    public ProgressDialogUtils() {
    }

    public static void showProgressDialog(Activity activity, CharSequence message, boolean isCancelable) {
        if (activity == null) {
            return;
        }

        try {
            // While a dialog is visible, this call's message and cancelable flag are ignored and
            // only the count rises; e.g. two shows and one dismiss leave the count at 1 with the
            // dialog still up.
            if (ProgressDialogUtils.mProgressDialog != null && mProgressDialog.isShowing()) {
                ProgressDialogUtils.count.incrementAndGet();
            } else {
                // A dialog that exists but is no longer showing is replaced, and the count
                // restarts at 1 instead of building on the old value.
                ProgressDialogUtils.count.set(1);
                ProgressDialogUtils.mProgressDialog = new CustomLoadingDialog(activity, message);
                ProgressDialogUtils.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        try {
                            // Clearing the reference makes the next show build a fresh dialog, and
                            // dismiss calls still pending find null and do nothing.
                            ProgressDialogUtils.mProgressDialog = null;
                            ProgressDialogUtils.count.set(0);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ProgressDialogUtils.mProgressDialog.setCancelable(isCancelable);
                ProgressDialogUtils.mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to a cancelable dialog.
     */
    public static void showProgressDialog(Activity activity, CharSequence message) {
        try {
            showProgressDialog(activity, message, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog(Activity activity, boolean isCancelable) {
        if (activity == null) {
            return;
        }
        try {
            // Supplies the fixed default loading message.
            showProgressDialog(activity, "正在加载...", isCancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            showProgressDialog(activity, "正在加载...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (ProgressDialogUtils.mProgressDialog != null) {
                ProgressDialogUtils.count.decrementAndGet();
                // Using <= also closes the dialog if the count was already 0 before this call.
                if (ProgressDialogUtils.count.intValue() <= 0) {
                    ProgressDialogUtils.mProgressDialog.dismiss();
                    ProgressDialogUtils.mProgressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialogNow() {
        try {
            if (ProgressDialogUtils.mProgressDialog != null) {
                // Drops every pending show request at once.
                ProgressDialogUtils.count.set(0);
                ProgressDialogUtils.mProgressDialog.dismiss();
                ProgressDialogUtils.mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
