// Stand-in for Google Analytics v4 (not served): a tracker whose hits are kept by its GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();
    // The switches are kept; the stand-in sends nothing off the device either way.
    private boolean advertisingIdCollection = true;
    private boolean exceptionReporting = true;
    private boolean autoActivityTracking = true;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** A field set here goes with every later hit. */
    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** Records the hit together with the tracker's fields (the hit's own values win). */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        analytics.record(hit);
    }
}
