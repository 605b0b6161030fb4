// Shrunk internal type of play-services-measurement (not in the build); stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: the event engine (zza(event) applies it; zza() holds the edited and created events).
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzb {
    boolean zza(zzad event) throws zzc;

    Result zza();

    boolean zzc();

    boolean zzd();

    interface Result {
        zzad zzb();

        List<zzad> zzc();
    }
}
