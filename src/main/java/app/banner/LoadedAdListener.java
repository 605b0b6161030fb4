/*
 * Installed after a successful load; it overrides nothing, so later events are ignored.
 */
package app.banner;

import com.google.android.gms.ads.AdListener;

public final class LoadedAdListener extends AdListener {
}
