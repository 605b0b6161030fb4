// Shrunk internal type of androidx.fragment, under its R8 name; stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: the default special-effects controller.
package androidx.fragment.app;

public class j_2 {
}
