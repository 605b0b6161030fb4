// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: an event (name, params, origin, time).
package j4;

public final class B_2 {
    public final String b;
    public final x_2 c;
    public final String d;
    public final long f;

    public B_2(String name, x_2 params, String origin, long timeMillis) {
        this.b = name;
        this.c = params;
        this.d = origin;
        this.f = timeMillis;
    }
}
