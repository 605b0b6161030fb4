// Stands in for androidx.media's MediaBrowserServiceCallbackImpl under its R8 name and shortened signatures.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

public interface l_2 {
    void a(Messenger messenger, String id, Bundle options);

    void b(Messenger messenger);

    void c(Messenger messenger, String id, MediaSessionCompat.Token token);
}
