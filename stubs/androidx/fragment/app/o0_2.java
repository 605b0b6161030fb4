// Shrunk internal type of androidx.fragment, under its R8 name; stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: a special-effects operation (a its final state code, 1 removed .. 4 invisible; c its fragment, whose
// view is H).
package androidx.fragment.app;

import android.view.View;

public final class o0_2 {
    public int a;
    public FragmentView c;

    public static final class FragmentView {
        public View H;
    }
}
