// Shrunk internal type of androidx.fragment, under its R8 name; stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: an effect's info (b() completes the effect).
package androidx.fragment.app;

public interface i_2 {
    void b();
}
