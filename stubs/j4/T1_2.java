// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the measurement logger, one field per level.
package j4;

import android.util.Log;

public final class T1_2 {
    public final V1_2 g = new V1_2(Log.ERROR);
    public final V1_2 j = new V1_2(Log.WARN);
    public final V1_2 l = new V1_2(Log.WARN);
    public final V1_2 m = new V1_2(Log.VERBOSE);
    public final V1_2 o = new V1_2(Log.VERBOSE);
}
