package app.dialog

import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAd

// Stores a loaded native ad in the cache slot selected by kind.
class NativeAdSlot(val kind: Int) : AdCallback() {

    /**
     * kind 0 fills adAll, 1 fills nativeLanguageAd, and any other value fills nativeLanguageSelectAd.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            0 -> AdManagerHolder.adAll = nativeAd
            1 -> AdManagerHolder.nativeLanguageAd = nativeAd
            else -> AdManagerHolder.nativeLanguageSelectAd = nativeAd
        }
    }

    /**
     * Only kind 0 clears its slot when loading fails; the other slots keep their previous ad.
     */
    override fun onAdFailedToLoad() {
        when (kind) {
            0 -> AdManagerHolder.adAll = null
            else -> {}
        }
    }

    /**
     * adAll is not cleared on close, only nativeLanguageAd and nativeLanguageSelectAd.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> AdManagerHolder.nativeLanguageAd = null
            2 -> AdManagerHolder.nativeLanguageSelectAd = null
            else -> {}
        }
    }
}
