// Shrunk internal type of play-services-measurement (not in the build); stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: holds the per-app engine config type zzd.
package com.google.android.gms.internal.measurement;

public final class zzfj {
    public interface zzd {
        int zza();
    }
}
