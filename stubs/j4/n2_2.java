// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the config store (i configs and k engines by app id).
package j4;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfj;

import java.util.HashMap;
import java.util.Map;

public final class n2_2 {
    public final Map<String, zzfj.zzd> i = new HashMap<>();
    public final Map<String, zzb> k = new HashMap<>();
}
