// Shrunk stand-in for androidx.core's ViewCompat under its R8 name: a is its map of view property animators;
// stands in so the decompiled piece android/support/v4/media/h_2 compiles; no job reaches it.
package U;

import android.view.View;

import java.util.WeakHashMap;

public final class e0_2 {
    public static WeakHashMap<View, Object> a;
}
