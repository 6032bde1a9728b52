package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics Tracker (play-services-analytics, not served). It sends
 * nothing anywhere: it keeps the current screen name and logs each hit locally.
 */
public class Tracker {
    private final String name;
    private String screenName;

    public Tracker(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", name + " " + screenName + " " + hit);
    }
}
