/*
 * Refreshes the given AchievementFragment when a broadcast arrives. Index 0 reloads the step and
 * running rows from the database and redraws the tab headers and tabs. Any other index reloads the
 * native ad.
 */
package app.achievement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import app.database.AppDatabaseProvider

class AchievementReceiver(
    private val fragment: AchievementFragment,
    private val index: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        when (index) {

            0 -> {
                // A null database or DAO gives an empty list, so the tabs redraw with no rows
                // instead of failing.
                fragment.stepsData =
                    AppDatabaseProvider.getDatabase(fragment.requireContext())?.getStepsDao()?.all?: arrayListOf()

                fragment.runningData =
                    AppDatabaseProvider.getDatabase(fragment.requireContext())?.getRunningDao()?.all?: arrayListOf()

                // The days are counted again from the new rows.
                fragment.countedDates.clear()
                fragment.updateTabHeaders()
                fragment.updateTabs(fragment.selectedTab)
            }

            else -> {
                fragment.loadNativeAd()
            }
        }
    }
}
