// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a consent type.
package j4;

public enum N2_2 {
    ANALYTICS_STORAGE
}
