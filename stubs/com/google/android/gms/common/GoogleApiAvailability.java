// Stands in for com.google.android.gms.common.GoogleApiAvailability (play-services-base). Its real answer is
// whether the Play services host is installed; here the maps and location stand-ins take the host's place,
// so what the app checks for is there: it answers SUCCESS. The rest (isUserResolvableError, the version code)
// comes from GoogleApiAvailabilityLight in play-services-basement.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
