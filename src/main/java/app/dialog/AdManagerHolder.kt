package app.dialog

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The ads held between their load and their show, one slot for each place that shows one.
 */
object AdManagerHolder {
    /** Filled by NativeAdSlot kind 0, shown by NativeAdHelper.showAll. */
    var adAll: NativeAd? = null

    /** The home native ad: preloaded by NativeAdHelper.preload, shown by NativeAdHelper.showHome. */
    var adHome: NativeAd? = null

    /** Loaded on the splash (NativeAdSlot kind 1), shown by the language screen. */
    var nativeLanguageAd: NativeAd? = null

    /** Loaded on the splash (NativeAdSlot kind 2), shown once a language is picked. */
    var nativeLanguageSelectAd: NativeAd? = null

    /** The ad shown by the report and achievement tabs. */
    var nativeAd: NativeAd? = null

    /** Loaded ahead by MainActivity through helper.AdLoadListener. */
    var interstitialAd: NativeAd? = null
}
