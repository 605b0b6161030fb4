// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a work spec (c the worker class name, b() whether it has constraints).
package j1;

public abstract class p_2 {
    public String c;

    public abstract boolean b();
}
