/*
 * An AdListener that overrides nothing, so every ad event is ignored.
 */
package app.banner;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {
}
