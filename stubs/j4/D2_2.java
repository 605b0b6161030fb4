// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the measurement service binder with its event processor b.
package j4;

public abstract class D2_2 {
    public g4_2 b;

    public abstract void n0(B_2 event, b4_2 appInfo);
}
