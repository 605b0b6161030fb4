// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the logger (a debug, b error, d info); writes to Android's log.
package a1;

import android.util.Log;

public final class u_2 {
    private static final u_2 LOGGER = new u_2();

    public static u_2 c() {
        return LOGGER;
    }

    public void a(String tag, String message, Throwable... throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }

    public void b(String tag, String message, Throwable... throwables) {
        Log.e(tag, message, throwables.length > 0 ? throwables[0] : null);
    }

    public void d(String tag, String message, Throwable... throwables) {
        Log.i(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
