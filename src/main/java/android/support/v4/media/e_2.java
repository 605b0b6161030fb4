/*
 * Wraps a framework MediaBrowser that is built once in the constructor, using a copied root-hints
 * bundle tagged with the client version and the callback's own framework callback. The callback is
 * pointed back at this object first. Children results arriving through a messenger are forwarded
 * to the subscription stored in map e under their id, but only when the messenger is the one held
 * in g. The two other messenger callbacks do nothing.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.collection.ArrayMap;

public abstract class e_2 implements l_2 {
    public n_2 f;
    public Messenger g;
    public MediaSessionCompat.Token h;
    public final a_2 d = new a_2(this);
    public final ArrayMap e = new ArrayMap();
    public final Context a;
    public final Bundle c;
    public final MediaBrowser b;

    public e_2(
        Context context,
        ComponentName componentName,
        c_2 callback,
        Bundle rootHints
    ) {
        this.a = context;
        // The hints are copied so that the version key added next never lands in the caller's
        // bundle; a null bundle becomes an empty one.
        this.c = rootHints != null ? new Bundle(rootHints) : new Bundle();
        this.c.putInt("extra_client_version", 1);
        // The callback gets its reference to this object before the browser that will invoke it
        // exists.
        callback.b = this;
        this.b = new MediaBrowser(
            context,
            componentName,
            callback.a,
            this.c
        );
    }

    @Override
    public final void c(Messenger messenger, String id, MediaSessionCompat.Token token) {
    }

    @Override
    public final void b(Messenger messenger) {
    }

    @Override
    public final void a(Messenger messenger, String s, Bundle bundle) {
        // This is a reference comparison, so results from any messenger other than the current g
        // are dropped, including every result while g is null.
        if (this.g != messenger) {
            return;
        }
        // getOrDefault yields null for an id with no subscription in e.
        o_2 subscription = (o_2) this.e.getOrDefault(s, null);
        if (subscription == null) {
            // An unknown id is logged only when debugging is on; otherwise it is ignored without a
            // trace.
            if (MediaBrowserCompat.DEBUG) {
                Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + s);
                return;
            }
            return;
        }
        subscription.a(bundle);
    }
}
