// Shrunk internal type of play-services-measurement (not in the build); stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: the install referrer service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzbz {
    Bundle zza(Bundle request);
}
