/*
 * Shows a fingerprint dialog that runs authentication through FingerPrintAuthHelper and reports
 * success to an optional AuthSuccessListener. The constructor builds the view and the dialog and
 * gets the helper with this object as its callback. show2 must then be called to display the
 * dialog and start scanning. Every library callback ends by stopping authentication and cancelling
 * the dialog, except two cases of onAuthFailed: the try-again code, which only changes the header,
 * and codes not listed in its switch, which are ignored. The isClosed flag is shared by the cancel
 * listener, the close button and onAuthFailed.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

public class CheckFingerDialog implements FingerPrintAuthCallback {

    public interface AuthSuccessListener {
        void onSuccess();
    }
    Context context;
    AlertDialog dialog;
    View contentView;
    private TextView headerText;
    AlertDialog.Builder dialogBuilder;
    private FingerPrintAuthHelper fingerprintHelper;
    AuthSuccessListener listener;

    private TextView contentText;
    public TextView closeButton;

    public void setListener(AuthSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes true once the dialog is cancelled or closed by the button; onAuthFailed reads it so
     * that a failure arriving after closing shows no toast and does not cancel again.
     */
    private boolean isClosed = false;

    public CheckFingerDialog(Context context){
        this.context = context;
        dialogBuilder = new AlertDialog.Builder(context);
        // build content view
        contentView = View.inflate(context,R.layout.dialog_check_finger, null);
        headerText = (TextView) contentView.findViewById(R.id.txtDialogHeader);
        contentText = (TextView) contentView.findViewById(R.id.tvContent);
        closeButton = (TextView) contentView.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(closeClickListener);

        dialogBuilder.setView(contentView);
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        // This runs on the back key and on every dismissDialog call, because dialog.cancel() fires
        // it. So isClosed also becomes true after a success or error callback, and stopAuth may
        // run twice for one close.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isClosed = true;
                // The null check is needed because the helper is created at the end of the
                // constructor, after this listener is registered.
                if (fingerprintHelper != null) fingerprintHelper.stopAuth();
            }
        });
        dialogBuilder.setInverseBackgroundForced(true);
        // setText
        setHeaderText(context.getString(R.string.finger_print));
        // The description format string is filled with the app name.
        contentText.setText(String.format(context.getString(R.string.finger_print_description_format) , context.getString(R.string.app_name)));

        // fingerprint stuff
        fingerprintHelper = FingerPrintAuthHelper.getHelper(context, this);

    }

    @Override
    public void onNoFingerPrintHardwareFound() {
        try {
            Toast.makeText(context, R.string.finger_print_device_not_support, Toast.LENGTH_LONG).show();
            dismissDialog();
        } catch (Exception ex){
            MISACommon.handleException(ex, " CheckFingerDialog onNoFingerPrintHardwareFound");
        }
    }

    /**
     * Shared exit path for the callbacks: stops the scanner first, then cancels the dialog, which
     * in turn runs the cancel listener.
     */
    private void dismissDialog(){
        if (fingerprintHelper != null) fingerprintHelper.stopAuth();
        dialog.cancel();
    }

    @Override
    public void onNoFingerPrintRegistered() {
        try {
            // The cast requires an Activity context. With another Context the cast throws, the
            // handler reports it, and the dialog is not dismissed.
            MISACommon.showToastError((Activity) context, context.getResources().getString(R.string.finger_print_device_not_register));
            dismissDialog();
        } catch (Exception ex){
            MISACommon.handleException(ex, " CheckFingerDialog onNoFingerPrintRegistered");
        }
    }

    @Override
    public void onBelowMarshmallow() {
        try {
            Log.i("Finger Print", "HĐH dưới 6.0");
            dismissDialog();
        } catch (Exception ex){
            MISACommon.handleException(ex, " CheckFingerDialog onBelowMarshmallow");
        }
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

        try {
            // The listener runs before the dialog is cancelled; with no listener set, a success
            // just closes the dialog.
            if (listener != null) listener.onSuccess();
            dismissDialog();
        } catch (Exception ex){
            MISACommon.handleException(ex, " CheckFingerDialog onAuthSuccess");
        }

    }

    @Override
    public void onAuthFailed(int helpMsgId, String helpString) {
        try {
            // codes reported by the fingerprint library
            switch (helpMsgId){
                // Both of these codes end the attempt with a toast and close the dialog, unless it
                // was already closed; any code not listed in this switch is ignored.
                case 566:
                case 843: {
                    if (isClosed) return;
                    Toast.makeText(context, R.string.finger_print_not_validate, Toast.LENGTH_LONG).show();
                    dismissDialog();
                    break;
                }
                case 456:{
                    // This code keeps scanning and only swaps the header to the try-again text.
                    setHeaderText(context.getString(R.string.finger_print_try_again));
                    break;
                }
            }
        } catch (Exception ex){
            MISACommon.handleException(ex, " CheckFingerDialog onAuthFailed");
        }
    }

    private View.OnClickListener closeClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                isClosed = true;
                dismissDialog();
            } catch (Exception ex){
                MISACommon.handleException(ex, "MISADialogWarning onCloseClick");
            }
        }
    };

    public void show2()  {
        try {
            dialog.show();
            // The content view has a parent only after show(), so this must follow dialog.show();
            // removing the parent's padding lets the content reach the dialog's edges.
            ViewGroup textParentLayout = ((ViewGroup) contentView.getParent());
            textParentLayout.setPadding(0,0,0,0);
            stopScanning();
        }
        catch (Exception ex){
            MISACommon.handleException(ex,"CheckFingerDialog.java");
        }
    }

    private void stopScanning() {
        // Starts fingerprint authentication on the helper; show2 is the only caller.
        fingerprintHelper.startAuth();
    }

    private void setHeaderText(String headerText) {
        this.headerText.setText(headerText);
    }
}
