/*
 * Stand-in for Google Play services' LocationRequest (stubs/, see README).
 */
package com.google.android.gms.location;

/**
 * Stores each value without checks, unlike Play services, which rejects negative intervals and
 * unknown priorities.
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval;
    private long fastestInterval;
    private int priority;

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
