/*
 * Banner layouts; Adaptive and both collapsible types share one computed size.
 */
package app.banner;

public enum BannerSize {
    Standard,
    Adaptive,
    CollapsibleTop,
    CollapsibleBottom,
    LargeBanner
}
