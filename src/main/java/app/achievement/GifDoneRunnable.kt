package app.achievement

import app.databinding.HomeBinding
import app.dialog.DebugLogger
import app.viewutil.ViewUtils

class GifDoneRunnable(private val fragment: HomeFragment, private val mode: Int) : Runnable {
    override fun run() {
        // Every mode value runs hideDoneGif, so mode does not change the outcome.
        when (mode) {
            0 -> hideDoneGif()
            else -> hideDoneGif()
        }
    }

    // Hides the "done" animation and clears its stored flag.
    private fun hideDoneGif() {
        ViewUtils.hide((this.fragment.getBinding() as HomeBinding).ivGifDone)
        DebugLogger.setAnimationDone(this.fragment.requireContext(), false)
    }
}
