// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the app metadata sent with each call (b app id, c its second id).
package j4;

public final class b4_2 {
    public String b;
    public String c;
}
