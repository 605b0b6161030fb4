// Shrunk stand-in for Material's HeaderBehavior (package-private) under its R8 name: f its fling scroller, E sets
// the header offset, C ends the fling; stands in so the decompiled piece android/support/v4/media/h_2 compiles;
// no job reaches it.
package q4;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class i_2 {
    public OverScroller f;

    public abstract int E(CoordinatorLayout parent, View header, int offset);

    public abstract void C(View header, CoordinatorLayout parent);
}
