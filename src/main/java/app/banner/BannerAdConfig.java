/*
 * Plain mutable settings that BannerAdLoader reads once; autoLoad is final and always true.
 */
package app.banner;

public final class BannerAdConfig {
    public String adUnitId;
    public BannerSize bannerType;
    public int refreshRateSec = 3000;
    public int cbFetchIntervalSec = 180;
    public final boolean autoLoad;

    public BannerAdConfig() {
        autoLoad = true;
    }
}
