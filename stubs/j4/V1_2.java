// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: one log level of the measurement logger; writes to Android's log.
package j4;

import android.util.Log;

public final class V1_2 {
    private final int priority;

    public V1_2(int priority) {
        this.priority = priority;
    }

    public void c(String message) {
        Log.println(priority, "FA", message);
    }

    public void d(String message, Object arg) {
        c(message + ": " + arg);
    }

    public void a(Object first, String message, Object second) {
        c(message + ": " + first + ", " + second);
    }
}
