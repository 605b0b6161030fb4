package app.callback

import app.profile.listeners.RunningDetailLauncher
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking

/**
 * A history row's click: opens the session's detail screen from owner, as RunningDetailLauncher
 * does for the same type (0: a HistoryActivity, any other: a LocationMapFragment).
 */
class ItemClickCallback(private val owner: Any, private val type: Int) :
    (Int, RunningAndBiking) -> Unit {
    override fun invoke(position: Int, item: RunningAndBiking) {
        RunningDetailLauncher(owner, item, type).onAdClosed()
    }
}
