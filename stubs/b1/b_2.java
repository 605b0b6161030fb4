// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the execution listener.
package b1;

public interface b_2 {
    void b(String workSpecId, boolean needsReschedule);
}
