// Stand-in for play-services-ads' NativeAd (play-services-ads is not served). No native ad ever loads here,
// so no instance is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
