// Stands in for androidx.media's CallbackHandler (package-private, R8 name): a Handler bound to its browser.
package android.support.v4.media;

import android.os.Handler;

public class a_2 extends Handler {
    public final l_2 a;

    public a_2(l_2 callbackImpl) {
        this.a = callbackImpl;
    }
}
