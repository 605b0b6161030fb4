package app.achievement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase

class AchievementReceiver(
    private val fragment: AchievementFragment,
    private val index: Int
) : BroadcastReceiver() {

    /**
     * Index 0 reloads step and running records and redraws the tabs; any other index reloads the
     * native ad.
     */
    override fun onReceive(context: Context, intent: Intent) {

        when (index) {

            0 -> {
                // A null database or DAO falls back to an empty list; requireContext throws if the
                // fragment is detached.
                fragment.stepsData =
                    AppDatabase.getDatabase(fragment.requireContext())?.stepsDao()?.all?: arrayListOf()

                fragment.runningData =
                    AppDatabase.getDatabase(fragment.requireContext())?.runningDao()?.all?: arrayListOf()

                fragment.updateTabHeaders()
                fragment.updateTabs(fragment.selectedTab)
            }

            else -> {
                fragment.loadNativeAd()
            }
        }
    }
}
