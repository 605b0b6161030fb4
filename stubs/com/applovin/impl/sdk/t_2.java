// Stand-in for AppLovin's internal SDK logger (com.applovin.impl.sdk.t; the AppLovin SDK is not served):
// writes to Android's log.
package com.applovin.impl.sdk;

import android.util.Log;

public final class t_2 {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
