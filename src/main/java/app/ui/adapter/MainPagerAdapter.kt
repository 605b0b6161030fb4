/*
 * Supplies the four main tabs to a ViewPager2 in fixed order: home, location map, step report,
 * achievements.
 */
package app.ui.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.base.BaseFragment
import app.achievement.AchievementFragment
import app.achievement.HomeFragment
import app.achievement.LocationMapFragment
import app.achievement.StepReportFragment

class MainPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): BaseFragment<*> {
        // Any position outside 0..3 falls back to a new HomeFragment rather than failing.
        return when (position) {
            0 -> HomeFragment()
            1 -> LocationMapFragment()
            2 -> StepReportFragment()
            3 -> AchievementFragment()
            else -> HomeFragment()
        }
    }
}
