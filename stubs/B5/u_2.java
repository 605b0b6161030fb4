// Shrunk internal type of firebase-crashlytics (not in the build), under its R8 name; stands in so the decompiled
// piece android/support/v4/media/h_2 compiles; no job reaches it. Here: a report (c() its session id).
package B5;

public interface u_2 {
    String c();
}
