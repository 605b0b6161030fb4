/*
 * Hides the home screen's done GIF and resets its stored animation flag when run.
 */
package app.achievement

import app.dialog.AppPrefs
import app.util.ViewUtils

class GifDoneRunnable(private val fragment: HomeFragment, private val mode: Int) : Runnable {
    override fun run() {
        // Every mode takes the same path.
        when (mode) {
            0 -> hideDoneGif()
            else -> hideDoneGif()
        }
    }

    // Hides the "done" animation and clears its stored flag.
    private fun hideDoneGif() {
        ViewUtils.hide(this.fragment.binding.ivGifDone)
        AppPrefs.setAnimationDone(this.fragment.requireContext(), false)
    }
}
