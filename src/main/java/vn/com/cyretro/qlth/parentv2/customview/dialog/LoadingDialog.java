package vn.com.cyretro.qlth.parentv2.customview.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import vn.com.cyretro.qlth.parent.R;

/**
 * MỤC ĐÍCH: dialog chờ khi đang tải dữ liệu
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        this(context, context.getString(R.string.dialog_loading_message), true, false, null);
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
