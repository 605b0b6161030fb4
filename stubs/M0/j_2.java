// Stands in for an R8-merged static holder whose s(x) is play-services-basement's Preconditions.checkNotNull, so
// the decompiled piece android/support/v4/media/h_2 compiles; no job reaches it.
package M0;

import com.google.android.gms.common.internal.Preconditions;

public final class j_2 {
    public static <T> T s(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
