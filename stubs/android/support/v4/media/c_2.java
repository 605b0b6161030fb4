// Stands in for androidx.media's MediaBrowserCompat.ConnectionCallback under its R8 name:
// a is the framework callback handed to MediaBrowser, b the browser it reports to.
package android.support.v4.media;

import android.media.browse.MediaBrowser;

public class c_2 {
    public final MediaBrowser.ConnectionCallback a = new MediaBrowser.ConnectionCallback();
    public l_2 b;
}
