// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the settable future, on Guava's AbstractFuture.
package l1;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class j_2<V> extends AbstractFuture<V> implements h5.a_2<V> {
    public boolean j(Throwable throwable) {
        return setException(throwable);
    }

    public boolean k(ListenableFuture<? extends V> future) {
        return setFuture(future);
    }
}
