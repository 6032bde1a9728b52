package com.multidots.fingerprintauth;

import android.content.Context;

/**
 * Device stand-in for Multidots Fingerprint-Auth FingerPrintAuthHelper (not served): there is no
 * fingerprint hardware, so starting authentication reports exactly that to the callback.
 */
public class FingerPrintAuthHelper {
    private final FingerPrintAuthCallback callback;

    private FingerPrintAuthHelper(FingerPrintAuthCallback callback) {
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(callback);
    }

    public boolean startAuth() {
        callback.onNoFingerPrintHardwareFound();
        return false;
    }

    public void stopAuth() {
    }
}
