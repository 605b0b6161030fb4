// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the foreground dispatcher's tracked specs (d lock, h by id, i tracked, j the constraints tracker).
package i1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class c_2 {
    public final Object d = new Object();
    public final Map<String, j1.p_2> h = new HashMap<>();
    public final Set<j1.p_2> i = new HashSet<>();
    public Tracker j;

    public interface Tracker {
        void b(Iterable<j1.p_2> specs);
    }
}
