/*
 * Routes ViewPager2 page-change events to one of four behaviours, chosen by the mode given at
 * construction. Each time an event arrives, it casts target to the type that mode needs. Mode 0
 * asks a fragment lifecycle enforcer to update max lifecycles when the scroll state or selected
 * page changes. Mode 1 passes each event to every callback in a list, in order. Mode 2 updates the
 * intro screen's four dots and its native ad, and any other mode updates the main screen's tabs
 * and may show an interstitial. Target and mode never change after construction, so a wrong
 * pairing shows up only as a ClassCastException when an event is dispatched.
 */
package androidx.viewpager2.adapter

import android.content.Context
import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.IntroActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import databinding.ActivityIntroBinding
import app.dialog.AdManagerHolder
import app.profile.listeners.NoOpCallback

import java.util.ConcurrentModificationException

/**
 * Page change callback whose behaviour depends on [mode]:
 * 0 keeps fragment lifecycles in sync, 1 forwards to a list of callbacks,
 * 2 drives the intro screen, any other value drives the main screen.
 */
class PageCallbackRouter : ViewPager2.OnPageChangeCallback {
    /**
     * Object the events act on; the type it must have depends on mode, and it is cast on each
     * event rather than checked when it is stored.
     */
    val target: Any
    /**
     * Chooses the branch in every override: 0, 1 and 2 have their own behaviour, and every other
     * value means the main screen.
     */
    val mode: Int

    constructor(target: Any, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    // Composite callback backed by an initially empty list
    constructor() : super() {
        this.mode = 1
        // The capacity of 3 only presizes the list; it starts empty, so events do nothing in this
        // mode until callbacks are added to it.
        this.target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    /**
     * Modes 2 and above ignore scroll-state changes; mode 0 passes false to the enforcer whatever
     * the new state is.
     */
    override fun onPageScrollStateChanged(state: Int) = when (mode) {
        0 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
        // If a callback adds or removes list entries during the loop, the iterator throws
        // ConcurrentModificationException, which is rethrown as IllegalStateException with the
        // original as its cause.
        1 -> try {
            for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                callback.onPageScrollStateChanged(state)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
        else -> {}
    }

    /**
     * Only mode 1 reacts to scroll offsets; unlike the other two events, mode 0 does nothing here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = when (mode) {
        1 -> try {
            for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
        else -> {}
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            1 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            2 -> {
                Log.e("TAG", "onPageSelected: 1")
                // The position decides which of the four dots gets ic_select_dots, and the other
                // three get ic_pager_dots; a position outside 0..3 changes nothing.
                when (position) {
                    0 -> (target as IntroActivity).apply {
                        (binding as ActivityIntroBinding).dotOne.setImageResource(R.drawable.ic_select_dots)
                        (binding as ActivityIntroBinding).dotTwo.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotThree.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotFour.setImageResource(R.drawable.ic_pager_dots)
                        // Flags are read from the "data" preferences and default to true, so an ad
                        // loads when the key is absent; when the flag is false, the ad layout is
                        // hidden instead.
                        if (getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_intro1", true))
                            loadNativeAd(0)
                        else {
                            (binding as ActivityIntroBinding).adLayout.visibility = View.GONE
                        }
                    }
                    1 -> (target as IntroActivity).apply {
                        (binding as ActivityIntroBinding).dotOne.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotTwo.setImageResource(R.drawable.ic_select_dots)
                        (binding as ActivityIntroBinding).dotThree.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotFour.setImageResource(R.drawable.ic_pager_dots)

                        // Pages 1 and 3 also need isLoadFullAds to be true, while pages 0 and 2
                        // need only their preference flag.
                        if (getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_intro2", true) && com.nlbn.ads.util.Admob.getInstance().isLoadFullAds) loadNativeAd(1)
                        else {
                            (binding as ActivityIntroBinding).adLayout.visibility = View.GONE
                        }
                    }
                    2 -> (target as IntroActivity).apply {
                        (binding as ActivityIntroBinding).dotOne.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotTwo.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotThree.setImageResource(R.drawable.ic_select_dots)
                        (binding as ActivityIntroBinding).dotFour.setImageResource(R.drawable.ic_pager_dots)

                        if (getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_intro3", true)) loadNativeAd(2)
                        else {
                            (binding as ActivityIntroBinding).adLayout.visibility = View.GONE
                        }
                    }
                    3 -> (target as IntroActivity).apply {
                        (binding as ActivityIntroBinding).dotOne.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotTwo.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotThree.setImageResource(R.drawable.ic_pager_dots)
                        (binding as ActivityIntroBinding).dotFour.setImageResource(R.drawable.ic_select_dots)

                        if (getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_intro4", true) && com.nlbn.ads.util.Admob.getInstance().isLoadFullAds) loadNativeAd(3)
                        else {
                            (binding as ActivityIntroBinding).adLayout.visibility = View.GONE
                        }

                        // The preload runs only when the last intro page is selected, after that
                        // page's ad has been loaded or hidden.
                        app.dialog.NativeAdHelper.preload(this)
                    }
                }
            }
            else -> (target as MainActivity).apply {
                // The tabs update on every selection, before any ad check.
                updateTabs(position)
                // All three must hold: consent allows ad requests, full ads are enabled, and
                // is_load_inter_home is true or unset.
                if (com.nlbn.ads.util.AdsConsentManager.getInstance(this).consentInformation.canRequestAds() && com.nlbn.ads.util.Admob.getInstance().isLoadFullAds && getSharedPreferences(
                        "data",
                        Context.MODE_PRIVATE
                    ).getBoolean("is_load_inter_home", true)
                ) {
                    // The interstitial is skipped on the very first selection
                    if (currentTab > 0) {
                        com.nlbn.ads.util.Admob.getInstance().showInterstitial(this, this.getString(R.string.ad_id_inter_home), NoOpCallback())
                    }
                }
                // Incremented on every selection whether or not an ad was shown, so it counts
                // selections rather than tracking the page index; the check above reads the value
                // from before this increment.
                currentTab++
            }
        }
    }

}
