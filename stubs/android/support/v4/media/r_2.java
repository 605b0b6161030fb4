// Stands in for MediaBrowserCompat's package-private DEBUG flag under its R8 name.
package android.support.v4.media;

import android.util.Log;

public final class r_2 {
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);
}
