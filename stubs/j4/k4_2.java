// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a user property (c its name, e() its value).
package j4;

public abstract class k4_2 {
    public String c;

    public abstract Object e();
}
