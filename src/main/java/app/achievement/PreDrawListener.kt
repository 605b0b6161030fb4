/*
 * Captures the achievement dialog's anchor view as a bitmap on its next pre-draw pass and stores
 * it in AchievementFragment.bitmap. Every index takes the same steps.
 */
package app.achievement

import android.view.ViewTreeObserver

class PreDrawListener(
    private val fragment: AchievementFragment,
    private val index: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {

        when (index) {

            0 -> {
                // The listener removes itself first, so the capture runs once rather than on every
                // frame.
                fragment.dialogBinding?.anchorView?.viewTreeObserver?.removeOnPreDrawListener(this)
                // The !! throws if dialogBinding or anchorView is null by now. Returning true lets
                // the draw go ahead.
                fragment.bitmap = fragment.captureBitmap(fragment.dialogBinding?.anchorView!!)
                return true
            }

            1 -> {
                fragment.dialogBinding?.anchorView?.viewTreeObserver?.removeOnPreDrawListener(this)
                fragment.bitmap = fragment.captureBitmap(fragment.dialogBinding?.anchorView!!)
                return true
            }

            else -> {
                fragment.dialogBinding?.anchorView?.viewTreeObserver?.removeOnPreDrawListener(this)
                fragment.bitmap = fragment.captureBitmap(fragment.dialogBinding?.anchorView!!)
                return true
            }
        }
    }
}
