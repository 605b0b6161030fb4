// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a worker's result.
package a1;

public abstract class s_2 {
}
