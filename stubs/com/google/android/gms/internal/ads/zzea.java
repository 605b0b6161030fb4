// Stands in for play-services-ads' internal logger (play-services-ads is not served): it logs through android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzea {
    public static int zzf(String tag, String message) {
        return Log.d(tag, message);
    }
}
