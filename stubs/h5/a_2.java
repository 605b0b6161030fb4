// Stands in for Guava's ListenableFuture under the R8 name the decompiled piece android/support/v4/media/h_2
// gives it; no job reaches it.
package h5;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {
}
