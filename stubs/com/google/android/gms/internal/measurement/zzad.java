// Shrunk internal type of play-services-measurement (not in the build); stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: an event handed to and from the event engine.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class zzad {
    private final String name;
    public final long timeMillis;
    public final Map<String, Object> params;

    public zzad(String name, long timeMillis, Map<String, Object> params) {
        this.name = name;
        this.timeMillis = timeMillis;
        this.params = params;
    }

    public String zzb() {
        return name;
    }
}
