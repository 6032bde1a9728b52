package vn.com.cyretro.qlth.parentv2.customview.dialog;

import android.content.Context;
import android.content.DialogInterface;

import vn.com.cyretro.qlth.common.MISADialogLoading;

/**
 * MỤC ĐÍCH: dialog chờ khi đang tải dữ liệu (the app's MISADialogLoading, with the settings its
 * callers pass)
 */
public class LoadingDialog extends MISADialogLoading {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String message, boolean indeterminate, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context);
        setMessage(message);
        setIndeterminate(indeterminate);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }
}
