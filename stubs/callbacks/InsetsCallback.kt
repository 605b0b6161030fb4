// Stands in for an R8-merged lambda class (Material's ViewUtils.doOnApplyWindowInsets proxy): it hands the
// insets and a copy of the view's initial padding to the listener. The kind picks the merged body; only this one is used.
package callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

class InsetsCallback(
    val listener: ViewUtils.OnApplyWindowInsetsListener,
    val initialPadding: ViewUtils.RelativePadding,
    val kind: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        listener.onApplyWindowInsets(view, insets, ViewUtils.RelativePadding(initialPadding))
}
