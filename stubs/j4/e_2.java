// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a conditional user property holding its user property d.
package j4;

public final class e_2 {
    public k4_2 d;
}
