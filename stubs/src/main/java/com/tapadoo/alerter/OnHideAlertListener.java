package com.tapadoo.alerter;

/**
 * Stand-in for Tapadoo Alerter's OnHideAlertListener (not served).
 */
public interface OnHideAlertListener {
    void onHide();
}
