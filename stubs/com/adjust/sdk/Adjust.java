// Stand-in for Adjust's attribution SDK (not served): no attribution service runs here, so a tracked event
// is only written to the log.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
    }
}
