// Stand-in for AppLovin's internal logger (com.applovin.impl.kc; the AppLovin SDK is not served): writes to
// Android's log.
package com.applovin.impl;

import android.util.Log;

public final class kc {
    private kc() {}

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
