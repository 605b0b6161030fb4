// Stands in for AppLovin's internal logger (applovin-sdk is not served): it logs through android.util.Log.
package com.applovin.impl;

import android.util.Log;

public final class kc {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
