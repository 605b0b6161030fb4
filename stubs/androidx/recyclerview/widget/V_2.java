// Stands in for RecyclerView.LayoutParams under its R8 name: b is the item decoration insets (mDecorInsets).
package androidx.recyclerview.widget;

import android.graphics.Rect;

public class V_2 extends RecyclerView.LayoutParams {
    public final Rect b = mDecorInsets;

    public V_2(int width, int height) {
        super(width, height);
    }
}
