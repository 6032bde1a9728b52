/*
 * Small replacement for Tapadoo Alerter (not served): shows the title and text in a bar on top
 * of the activity's content for the given duration, then removes it and calls the hide listener.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {
    private final Activity activity;
    private final LinearLayout alertView;
    private final TextView titleView;
    private final TextView textView;
    private long duration = 3000L;
    private OnHideAlertListener onHideListener;

    private Alerter(Activity activity) {
        this.activity = activity;
        alertView = new LinearLayout(activity);
        alertView.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        alertView.setPadding(padding, padding, padding, padding);
        alertView.setBackgroundColor(0xFF424242);
        titleView = new TextView(activity);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        textView = new TextView(activity);
        textView.setVisibility(View.GONE);
        alertView.addView(titleView);
        alertView.addView(textView);
    }

    /**
     * Tapadoo's create first removes any alert already showing in the activity; this stub does
     * not, so alerts made in quick succession stack in the same spot until each one's own timer
     * removes it.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        alertView.setGravity(gravity);
        titleView.setGravity(gravity);
        textView.setGravity(gravity);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        alertView.setBackgroundColor(activity.getResources().getColor(colorResId));
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
        return this;
    }

    public Alerter setTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(textView, textAppearance);
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        onHideListener = listener;
        return this;
    }

    public Alerter show() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        // The library animates the bar in and out; here it appears and disappears at once.
        content.addView(alertView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(alertView);
                if (onHideListener != null) {
                    onHideListener.onHide();
                }
            }
        }, duration);
        return this;
    }
}
