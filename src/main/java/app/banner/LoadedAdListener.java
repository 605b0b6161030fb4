package app.banner;

/**
 * It adds no overrides. BannerAdListener swaps it in after a successful load.
 */
public final class LoadedAdListener extends f3.c_2 {
}
