/*
 * Shows a four-page onboarding pager that advances only through the Next button, then routes the
 * user to the permission, profile or main screen based on stored flags. setupViews builds the page
 * models and the pager. It also registers a callback that passes each selected position to
 * loadNativeAd. That method uses the same position to index titles, and the adRequested flag
 * limits it to one request for the life of the activity.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.ui.adapter.GuideAdapter
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.adapter.PageCallbackRouter
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.GuideModel
import app.profile.listeners.CardPageTransformer
import app.profile.listeners.NativeAdHandler
import databinding.ActivityIntroBinding
import app.dialog.AppPrefs
import app.util.AppUtils

internal class IntroActivity : BaseActivity<ActivityIntroBinding>() {
    /**
     * Filled in page order in setupViews, so titles[i] pairs with page i. It must hold at least as
     * many entries as the pager has pages, or loadNativeAd would index past its end.
     */
    private val titles = ArrayList<String>()
    /**
     * Set only once a request is actually made and never reset here, so every later page change
     * skips loading.
     */
    var adRequested = false



    private var adapter: GuideAdapter? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityIntroBinding =
        ActivityIntroBinding.inflate(layoutInflater)

    override fun setupViews() {
        titles.add(getString(R.string.introduction))
        titles.add(getString(R.string.introduction_2))
        titles.add(getString(R.string.introduction_3))
        titles.add(getString(R.string.introduction_4))

        val list = ArrayList<GuideModel>()
        list.add(
            GuideModel(
                R.drawable.ic_guide_1,
                getString(R.string.wellcome_step),
                getString(R.string.wellcome_step_description)
            )
        )
        // Pages two and four use a larger image when full ads are loaded.
        list.add(
            GuideModel(
                if (Admob.getInstance().isLoadFullAds) R.drawable.ic_guide_2_large else R.drawable.ic_guide_2,
                getString(R.string.step_progress),
                getString(R.string.step_progress_description)
            )
        )

        list.add(
            GuideModel(
                R.drawable.ic_guide_3,
                getString(R.string.personalise_activity),
                getString(R.string.personalise_activity_description)
            )
        )

        list.add(
            GuideModel(
                if (Admob.getInstance().isLoadFullAds) R.drawable.ic_guide_4_large else R.drawable.ic_guide_4,
                getString(R.string.stay_motivated),
                getString(R.string.stay_motivated_description)
            )
        )
        adapter = GuideAdapter(
            this@IntroActivity,
            list
        )
        binding.pager.setAdapter(adapter)
        // Turning off padding and child clipping lets pages moved by the page transformers draw
        // outside the pager's padded area.
        binding.pager.setClipToPadding(false)
        binding.pager.setClipChildren(false)
        // With four pages, a limit of 3 keeps every other page laid out around the current one.
        binding.pager.setOffscreenPageLimit(3)
        binding.pager.getChildAt(ZERO_INDEX).setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        val compositePageTransformer =
            CompositePageTransformer()
        // The composite applies its transformers in the order they are added, so the zero-margin
        // pass runs before the card transformer.
        compositePageTransformer.addTransformer(MarginPageTransformer(0))
        compositePageTransformer.addTransformer(CardPageTransformer())
        // Swiping is disabled, so Next moves the pager page by page.
        binding.pager.setUserInputEnabled(false)
        binding.pager.setPageTransformer(compositePageTransformer)
        // Updates the dots and loads each page's native ad.
        binding.pager.registerOnPageChangeCallback(PageCallbackRouter(this, 2))

        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)


            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                loadNativeAd(position)
            }
        })

        binding.nextButton.setOnClickListener {
            // With four pages, positions 0 to 2 advance by one, and pressing Next on position 3
            // leaves the intro.
            if (binding.pager.currentItem < list.size - 1) {
                binding.pager.currentItem = binding.pager.currentItem + 1
            } else
                gotoNextScreen()



        }

    }

    fun gotoNextScreen() {
        Log.e("TAG", "gotoNextScreen: ${AppPrefs.getIsGender(this)}",)
        val pref = getSharedPreferences("data", MODE_PRIVATE)
        val firstPer = pref.getBoolean("FirstPer", false)
        // If FirstPer is missing or false, the user goes to the permission screen first. Otherwise
        // a gender value of 2 or more opens the main screen, and anything lower opens the profile
        // screen.
        if (firstPer) {

            if(AppPrefs.getIsGender(this) >= 2) {
                startActivity(Intent(this@IntroActivity, MainActivity::class.java))
            }else{
                startActivity(Intent(this@IntroActivity, ProfileActivity::class.java))

            }




        } else {
            startActivity(Intent(this@IntroActivity, PermissionActivity::class.java))




        }
        // Runs on every branch, so the intro does not stay in the back stack behind the next
        // screen.
        finish()
    }

    fun loadNativeAd(i: Int) {
        // Without a connection or ad consent, the container is cleared and the flag stays false,
        // so a later page change can try again.
        if (!AppUtils.isWifiOrMobileConnected(this) || !AdsConsentManager.getInstance(this).consentInformation.canRequestAds()) {
            binding.adContainer.removeAllViews()
            return
        }
        // Only one ad request per screen
        if (adRequested) {
            return
        }
        adRequested = true
        binding.adContainer.setVisibility(View.VISIBLE)
        Admob.getInstance()
            .loadNativeAd(NativeAdHandler(this, 0), this, titles[i])
    }

    companion object {
        const val ZERO_INDEX = 0
    }

}
