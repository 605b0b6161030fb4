// Stands in for com.google.android.gms.location.LocationRequest (play-services-location): how often fixes
// are wanted. The stand-in FusedLocationProviderClient asks Android's LocationManager for GPS fixes at the
// interval; the fastest interval and the priority are kept as given.
package com.google.android.gms.location;

public final class LocationRequest {
    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private int priority = 102; // the library's default, balanced power and accuracy

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
