// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the measurement scheduler (m checks the worker thread).
package j4;

public interface w2_2 {
    void m();
}
