package helper

import app.dialog.AdManagerHolder
import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps the ad that MainActivity loads ahead (kind 0) in AdManagerHolder.interstitialAd, which it
 * checks before loading another.
 */
class AdLoadListener(private val kind: Int) : AdCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        AdManagerHolder.interstitialAd = nativeAd
    }
}
