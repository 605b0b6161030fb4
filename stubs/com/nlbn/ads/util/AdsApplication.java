// Stand-in for the Application base class of the private ad wrapper com.nlbn.ads (not served). The wrapper
// would read the ad unit ids and report ad revenue through these; no ad runs here, so it never does.
package com.nlbn.ads.util;

import android.app.Application;

public abstract class AdsApplication extends Application {
    public abstract void logAdRevenue(double revenue, String currencyCode);

    public abstract String getInterstitialAdId();

    public abstract String getOpenAppAdId();
}
