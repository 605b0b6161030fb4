package app.dialog

import callbacks.AdCallback
import com.google.android.gms.internal.ads.zzbsu

// Stores a loaded native ad in the cache slot selected by kind.
class NativeAdSlot(val kind: Int) : AdCallback() {

    /**
     * kind 0 fills adAll, 1 fills adSlot1, and any other value fills adSlot2.
     */
    override fun onNativeAdLoaded(nativeAd: zzbsu?) {
        when (kind) {
            0 -> AdManagerHolder.adAll = nativeAd
            1 -> AdManagerHolder.adSlot1 = nativeAd
            else -> AdManagerHolder.adSlot2 = nativeAd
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
     * adAll is not cleared on close, only adSlot1 and adSlot2.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> AdManagerHolder.adSlot1 = null
            2 -> AdManagerHolder.adSlot2 = null
            else -> {}
        }
    }
}
