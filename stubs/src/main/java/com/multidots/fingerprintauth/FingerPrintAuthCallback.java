/*
 * Callbacks reporting each outcome of a fingerprint authentication request.
 */
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Stand-in for Multidots Fingerprint-Auth FingerPrintAuthCallback (not served).
 */
public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onAuthFailed(int errorCode, String errorMessage);
}
