// Shrunk internal type of firebase-crashlytics (not in the build), under its R8 name; stands in so the decompiled
// piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the report queue (a reports per minute, b the
// back-off base, a() the retry count, i the on-demand counter, b(report, task) sends a report).
package H5;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class c_2 {
    public double a;
    public double b;
    public final Counter i = new Counter();

    public abstract int a();

    public abstract void b(B5.u_2 report, TaskCompletionSource taskCompletionSource);

    public static final class Counter {
        public final AtomicInteger b = new AtomicInteger();
    }
}
