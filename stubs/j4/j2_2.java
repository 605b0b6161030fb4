// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: an install referrer task (c the reader, b the package name).
package j4;

public final class j2_2 {
    public h2_2 c;
    public String b;
}
