// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the event name tables (c to a); the library's entries are not reproduced.
package j4;

public final class p_2 {
    public static final String[] a = {};
    public static final String[] c = {};
}
