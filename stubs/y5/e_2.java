// Shrunk internal type of firebase-crashlytics (not in the build), under its R8 name; stands in so the decompiled
// piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the logger (c the default one, b a debug line); writes to
// Android's log.
package y5;

import android.util.Log;

public final class e_2 {
    public static final e_2 c = new e_2();

    public void b(String message, Throwable throwable) {
        Log.d("FirebaseCrashlytics", message, throwable);
    }
}
