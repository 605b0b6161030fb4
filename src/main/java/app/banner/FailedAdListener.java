package app.banner;

/**
 * It adds no overrides. BannerAdListener swaps it in after a failed load.
 */
public final class FailedAdListener extends f3.c_2 {
}
