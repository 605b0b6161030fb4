// Stands in for an R8-merged attach listener (Material's requestApplyInsetsWhenAttached): once the view is
// attached it asks for insets and removes itself. The kind picks the merged body; only this one is used.
package androidx.databinding

import android.view.View
import androidx.core.view.ViewCompat

class h_2(val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
