// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the install referrer reader of measurement a.
package j4;

public final class h2_2 {
    public z2 a;
}
