/*
 * Shows one cancelable loading dialog over the owner activity. showProgress builds and shows it
 * only while none is held, and dismissProgress or a user cancel closes it and clears the
 * reference, so the next showProgress builds a fresh dialog.
 */
package com.priroza.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 自定义进度条，费进度条
 * 
 * @name AlertProgressDialog.java
 */
public class AlertProgressDialog {
    protected Activity mOwner = null;
    protected ProgressDialog mDialog = null;
    protected DialogInterface.OnCancelListener mOnCancel = null;

    public AlertProgressDialog(Activity owner) {
        mOwner = owner;
        // Clearing mDialog on cancel keeps showProgress from treating a closed dialog as still
        // shown.
        mOnCancel = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                mDialog = null;
            }
        };
    }

    public void showProgress() {
        if (null == mDialog) {
            mDialog = new ProgressDialog(mOwner);
            mDialog.setMessage("加载中...   ");
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(mOnCancel);
            mDialog.show();
        }
    }

    public void dismissProgress() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
