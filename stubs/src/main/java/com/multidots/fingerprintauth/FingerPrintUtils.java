package com.multidots.fingerprintauth;

import android.content.Context;

/**
 * Device stand-in for Multidots Fingerprint-Auth FingerPrintUtils (not served): this build has
 * no fingerprint hardware.
 */
public class FingerPrintUtils {
    public static boolean isSupportedHardware(Context context) {
        return false;
    }
}
