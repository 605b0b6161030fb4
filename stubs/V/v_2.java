// Stands in for the R8 name of the accessibility view command (androidx.core) that BottomSheetBehavior's actions implement.
package V;

import android.view.View;

public interface v_2 {
    boolean f(View view);
}
