// Stand-in for the Application base class of the private ad wrapper com.nlbn.ads (not served). The wrapper
// would read the ad unit ids and report ad revenue through these; no ad runs here, so it never does.
package com.nlbn.ads.util

abstract class AdsApplication : android.app.Application() {
    abstract fun logAdRevenue(revenue: Double, currencyCode: String)

    abstract fun getInterstitialAdId(): String

    abstract fun getOpenAppAdId(): String
}
