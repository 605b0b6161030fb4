/*
 * Shows achievement badges for two measures, total steps and the number of distinct days with
 * activity, both computed from the step and running rows read from the app database. initView must
 * run first, since it loads both lists and registers the three local broadcast receivers.
 * updateTabHeaders and updateTabs then turn the totals from totalSteps and countDays into header
 * text, badge images and a trophy size set through setImageSize. A native ad is loaded into
 * adContainer by loadNativeAd, which is triggered by the broadcasts and by sticky EventBus events,
 * and the companion adFrame points at that container while the view lives. showAchievementDialog
 * builds a congratulation dialog for either measure and can capture its anchorView into the bitmap
 * field.
 */
package app.achievement

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnPreDrawListener
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.dialog.AdManagerHolder
import app.util.AppUtils
import app.profile.listeners.NativeAdHandler
import app.ui.base.BaseFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import databinding.DialogAchievementBinding
import databinding.StatsBinding
import app.event.MessageEvent
import java.text.Format
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.hide
import app.util.setOnClick
import app.util.show

class AchievementFragment : BaseFragment<StatsBinding>() {
    /**
     * Binding of the dialog last built by showAchievementDialog; each call replaces it.
     */
    var dialogBinding: DialogAchievementBinding? = null
    var dialog: Dialog? = null
    /**
     * Picture of the last dialog's anchorView, set by a pre-draw listener in showAchievementDialog
     * and reset to null whenever a new dialog is built.
     */
    var bitmap: Bitmap? = null

    /**
     * Read by updateTabHeaders, where 0 marks the steps header as current and 1 the days header.
     */
    var selectedTab: Int = 0
    /**
     * Both lists start empty and are replaced in initView, so totals computed before initView are
     * 0.
     */
    var stepsData: MutableList<StepsData> = ArrayList()
    var runningData: MutableList<RunningAndBiking> = ArrayList()

    var listener: FragmentListener? = null
    /**
     * Formatted dates already counted by countDays. It is kept for the fragment's lifetime and
     * only grows, and containsDate keeps each date in it once.
     */
    val countedDates = ArrayList<String>()
    /**
     * Per fragment instance: only the first days dialog skips the capture and shows the reduced
     * layout.
     */
    var isFirstLoad = true
    /**
     * Set when a native ad request starts in loadNativeAd, so a second request is not started
     * while one is pending.
     */
    var isNativeAdLoading = false
    override fun onAttach(requireContext: Context) {
        super.onAttach(requireContext)
        // The host activity must implement FragmentListener; any other host makes attaching fail
        // with a RuntimeException.
        if (requireContext is FragmentListener) {
            listener = requireContext
        } else {
            throw RuntimeException("$requireContext must implement OnFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a second register from failing if onStart runs while this fragment is
        // still registered. A sticky MessageEvent already posted is delivered to onEvent as soon
        // as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop stops onEvent calls, and their ad loads, while the screen is not
        // visible.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The three receivers registered in initView are removed here, together with the view they
        // update, so no broadcast reaches a destroyed binding.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(nativeReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dataReceiver)
        // The static ad frame lets go of this view; loadNativeAd sets it again for a new one.
        adFrame = null

    }

    private fun statsBinding() = binding

    @Suppress("deprecation")
    override fun inflateBinding(): StatsBinding {
        // Inflated with no parent and not attached; the base class is left to place the root view.
        return StatsBinding.inflate(LayoutInflater.from(requireContext()), null, false)
    }

    override fun initView() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loadReceiver, IntentFilter("loadAchievement")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            nativeReceiver, IntentFilter("nativeAchievement")
        )
        // dataReceiver listens for the same "loadAchievement" action as loadReceiver, so one such
        // broadcast reaches both: one loads the ad, the other reloads the data.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            dataReceiver, IntentFilter("loadAchievement")
        )
        // Both lists are read here and by dataReceiver on each tab choice, so the totals reflect the database at that
        // moment. A missing database or DAO gives an empty list, and the totals are then 0.
        stepsData = (AppDatabaseProvider.getDatabase(requireContext())?.getStepsDao()?.all
            ?: ArrayList())
        runningData = (AppDatabaseProvider.getDatabase(requireContext())?.getRunningDao()?.all
            ?: ArrayList())
        // Must run after both lists are loaded, since the header shows totals computed from them.
        updateTabHeaders()
        // The badge grid always starts on the steps set here.
        updateTabs(0)
        // Each area passes its own code to TabClickListener: 0 and 1 for the two headers, 2 for
        // linShowBadge. The dialog buttons use 3 to 5.
        statsBinding().linTabSteps.setOnClick(TabClickListener(this, 0))
        statsBinding().linTabDays.setOnClick(TabClickListener(this, 1))
        statsBinding().linShowBadge.setOnClick(TabClickListener(this, 2))
    }

    /**
     * Any i other than 0 selects the days set. Every badge is first reset to its missing image so
     * badges from the other tab, or from a higher earlier total, do not remain, and then only the
     * reached thresholds are lit.
     */
    fun updateTabs(i: Int) {
        if (i == 0) {
            statsBinding().ivBadge1.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge2.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge3.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge4.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge5.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge6.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge7.setImageResource(R.drawable.missing_achive)
            statsBinding().ivBadge8.setImageResource(R.drawable.missing_achive)
            // The one_day string gets each step threshold as its format argument.
            statsBinding().tvBadgeCaption1.text = getString(R.string.one_day, "3000")
            statsBinding().tvBadgeCaption2.text = getString(R.string.one_day, "7000")
            statsBinding().tvBadgeCaption3.text = getString(R.string.one_day, "10000")
            statsBinding().tvBadgeCaption4.text = getString(R.string.one_day, "14000")
            statsBinding().tvBadgeCaption5.text = getString(R.string.one_day, "20000")
            statsBinding().tvBadgeCaption6.text = getString(R.string.one_day, "30000")
            statsBinding().tvBadgeCaption7.text = getString(R.string.one_day, "40000")
            statsBinding().tvBadgeCaption8.text = getString(R.string.one_day, "60000")

            statsBinding().tvBadgeLabel1.text = "3k"
            statsBinding().tvBadgeLabel2.text = "7k"
            statsBinding().tvBadgeLabel3.text = "10k"
            statsBinding().tvBadgeLabel4.text = "14k"
            statsBinding().tvBadgeLabel5.text = "20k"
            statsBinding().tvBadgeLabel6.text = "30k"
            statsBinding().tvBadgeLabel7.text = "40k"
            statsBinding().tvBadgeLabel8.text = "60k"

            // Each reached threshold swaps its badge in, and the checks are not exclusive. For
            // example, 12000 steps lights badges 1 to 3 and leaves the trophy at 80 dp. Below 3000,
            // the trophy gets 50 dp.
            val totalSteps = totalSteps()
            if (totalSteps >= 3000) {
                statsBinding().ivBadge1.setImageResource(R.drawable.icon_steps_3000)
                setImageSize(60f, 60f)
            } else {
                setImageSize(50f, 50f)
            }
            if (totalSteps >= 7000) {
                statsBinding().ivBadge2.setImageResource(R.drawable.icon_steps_7000)
                setImageSize(70f, 70f)
            }
            if (totalSteps >= 10000) {
                statsBinding().ivBadge3.setImageResource(R.drawable.icon_steps_10000)
                setImageSize(80f, 80f)
            }
            if (totalSteps >= 14000) {
                statsBinding().ivBadge4.setImageResource(R.drawable.icon_steps_14000)
                setImageSize(90f, 90f)
            }
            if (totalSteps >= 20000) {
                statsBinding().ivBadge5.setImageResource(R.drawable.icon_steps_20000)
                setImageSize(100f, 100f)
            }
            if (totalSteps >= 30000) {
                statsBinding().ivBadge6.setImageResource(R.drawable.icon_steps_30000)
                setImageSize(110f, 110f)
            }
            if (totalSteps >= 40000) {
                statsBinding().ivBadge7.setImageResource(R.drawable.icon_steps_40000)
                setImageSize(120f, 120f)
            }
            if (totalSteps >= 60000) {
                statsBinding().ivBadge8.setImageResource(R.drawable.icon_steps_60000)
                setImageSize(130f, 130f)
            }
        } else {
            // The days set uses its own missing image and the thresholds 1, 3, 7, 13, 25, 50, 100
            // and 365 days.
            statsBinding().ivBadge1.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge2.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge3.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge4.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge5.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge6.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge7.setImageResource(R.drawable.missing_achive_2)
            statsBinding().ivBadge8.setImageResource(R.drawable.missing_achive_2)
            statsBinding().tvBadgeCaption1.text = getString(R.string.one, "1")
            statsBinding().tvBadgeCaption2.text = getString(R.string.one, "3")
            statsBinding().tvBadgeCaption3.text = getString(R.string.one, "7")
            statsBinding().tvBadgeCaption4.text = getString(R.string.one, "13")
            statsBinding().tvBadgeCaption5.text = getString(R.string.one, "25")
            statsBinding().tvBadgeCaption6.text = getString(R.string.one, "50")
            statsBinding().tvBadgeCaption7.text = getString(R.string.one, "100")
            statsBinding().tvBadgeCaption8.text = getString(R.string.one, "365")

            statsBinding().tvBadgeLabel1.text = "1D"
            statsBinding().tvBadgeLabel2.text = "3D"
            statsBinding().tvBadgeLabel3.text = "7D"
            statsBinding().tvBadgeLabel4.text = "13D"
            statsBinding().tvBadgeLabel5.text = "25D"
            statsBinding().tvBadgeLabel6.text = "50D"
            statsBinding().tvBadgeLabel7.text = "100D"
            statsBinding().tvBadgeLabel8.text = "365D"

            // The days tab has no fallback size. With 0 days, ivTrophy keeps whatever size it had
            // before.
            val countDays = countDays()
            // As on the steps tab, the checks are not exclusive. For example, 10 days lights
            // badges 1 to 3, and the last call, from the 7-day check, leaves the trophy at 80 dp.
            if (countDays >= 1) {
                statsBinding().ivBadge1.setImageResource(R.drawable.icon_days_1)
                setImageSize(60f, 60f)
            }
            if (countDays >= 3) {
                statsBinding().ivBadge2.setImageResource(R.drawable.icon_days_3)
                setImageSize(70f, 70f)
            }
            if (countDays >= 7) {
                statsBinding().ivBadge3.setImageResource(R.drawable.icon_days_7)
                setImageSize(80f, 80f)
            }
            if (countDays >= 13) {
                statsBinding().ivBadge4.setImageResource(R.drawable.icon_days_13)
                setImageSize(90f, 90f)
            }
            if (countDays >= 25) {
                statsBinding().ivBadge5.setImageResource(R.drawable.icon_days_25)
                setImageSize(100f, 100f)
            }
            if (countDays >= 50) {
                statsBinding().ivBadge6.setImageResource(R.drawable.icon_days_50)
                setImageSize(110f, 110f)
            }
            if (countDays >= 100) {
                statsBinding().ivBadge7.setImageResource(R.drawable.icon_days_100)
                setImageSize(120f, 120f)
            }
            if (countDays >= 365) {
                statsBinding().ivBadge8.setImageResource(R.drawable.icon_days_365)
                setImageSize(130f, 130f)
            }
        }
    }

    fun containsDate(date: String): Boolean {
        // A linear scan of every stored date, so countDays does work that grows with the square of
        // the number of dates.
        return countedDates.filter { it == date }.isNotEmpty()
    }

    fun updateTabHeaders() {
        // Both headers are first given the selected look, then only the current tab is switched to
        // bg_tab and black text. A selectedTab other than 0 or 1 leaves both in the first style
        // and tvTotalLabel and tvTotalValue unchanged.
        statsBinding().tvTabSteps.setTextColor(requireContext().getColor(R.color.white))
        statsBinding().tvTabDays.setTextColor(requireContext().getColor(R.color.white))
        statsBinding().tvTabSteps.setBackgroundResource(R.drawable.tab_selected)
        statsBinding().tvTabDays.setBackgroundResource(R.drawable.tab_selected)
        when (selectedTab) {
            0 -> {
                statsBinding().tvTabSteps.setTextColor(requireContext().getColor(R.color.black))
                statsBinding().tvTabSteps.setBackgroundResource(R.drawable.bg_tab)
                statsBinding().tvTotalLabel.text = requireContext().getString(R.string.steps)
                // Totals are recomputed on every call, so the header reflects the lists as last
                // loaded.
                statsBinding().tvTotalValue.text = "${totalSteps()}"
            }

            1 -> {
                statsBinding().tvTabDays.setTextColor(requireContext().getColor(R.color.black))
                statsBinding().tvTabDays.setBackgroundResource(R.drawable.bg_tab)
                statsBinding().tvTotalLabel.text = requireContext().getString(R.string.days)
                // The day count gets a "D" suffix, so 12 days shows as "12D".
                statsBinding().tvTotalValue.text = "${countDays()}D"
            }
        }
    }

    // Collects every distinct day that has step or running data and returns their count.
    fun countDays(): Int {
        // The pattern collapses each timestamp to a calendar day in the default locale and time
        // zone, so two rows from the same day count once.
        val dateFormat: Format = SimpleDateFormat("MMM dd,yyyy")
        for (i in stepsData.indices) {
            if (!containsDate(dateFormat.format(stepsData[i].currentDate))) {
                countedDates.add(dateFormat.format(stepsData[i].currentDate))
            }
        }
        for (i in runningData.indices) {
            // Running rows are dated by timeEnd, so a session that ends after midnight counts for
            // the day it ended.
            if (!containsDate(dateFormat.format(runningData[i].timeEnd))) {
                countedDates.add(dateFormat.format(runningData[i].timeEnd))
            }
        }
        // The count includes every date collected by earlier calls, because countedDates is not
        // cleared here.
        return countedDates.size
    }

    /**
     * Adds every step row to only the running rows whose style is 0; a null step value counts as
     * 0. For example, step rows of 2000 and 3500 plus running rows of 800 with style 0 and 400
     * with style 1 give 6300.
     */
    fun totalSteps(): Int {
        var totalStep = 0
        for (i in stepsData.indices) {
            totalStep += stepsData[i].steps
        }
        var totalRunAndBike = 0
        for (i in runningData.indices) {
            if (runningData[i].style == 0) {
                totalRunAndBike += runningData[i].steps ?: 0
            }
        }
        // Both partial sums are written to the log under "TAG" on each call.
        Log.e("TAG", "totalStep123: $totalStep")
        Log.e("TAG", "totalRunAndBike123: $totalRunAndBike")
        return totalStep + totalRunAndBike
    }

    val loadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The ad frame is made visible only here. The nativeReceiver path loads into it without
            // changing its visibility.
            statsBinding().adContainer.visibility = View.VISIBLE
            loadNativeAd()
            // Clears every sticky event on the default bus, not only MessageEvent, so a later
            // register in onStart does not replay an old event into onEvent and load the ad again.
            EventBus.getDefault().removeAllStickyEvents()
        }
    }
    // Reloads the step and run rows when the tab is chosen (loadReceiver above only loads the ad).
    val dataReceiver: BroadcastReceiver = AchievementReceiver(this, 0)
    /**
     * Registered for "nativeAchievement"; it reloads the ad and clears sticky events the same way
     * loadReceiver does.
     */
    val nativeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadNativeAd()
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    fun setImageSize(width: Float, height: Float) {
        // This always resizes ivTrophy and resets its image to the same drawable, whatever badge is
        // reached. Since updateTabs calls it once per reached threshold, the last call, for the
        // highest threshold, sets the final size.
        val params: ViewGroup.LayoutParams = statsBinding().ivTrophy.layoutParams
        // Turns dp into pixels, and the added 0.5 makes toInt round to the nearest value. For
        // example, 70 dp at density 2.625 gives 183.75 + 0.5 = 184.25, which becomes 184 px.
        val scale = resources.displayMetrics.density
        val newWidth = (width * scale + 0.5f).toInt()
        val newHeight = (height * scale + 0.5f).toInt()
        params.width = newWidth
        params.height = newHeight
        statsBinding().ivTrophy.layoutParams = params
        statsBinding().ivTrophy.setImageResource(R.drawable.icon_days_365_110)
    }

    /**
     * adFrame is set before any check, so the static reference points at this container even when
     * nothing is loaded. Each path clears adContainer before adding a child, so it never holds
     * more than one ad view.
     */
    fun loadNativeAd() {
        adFrame = statsBinding().adContainer
        // With no Wi-Fi or mobile connection, the container is emptied and no request is made.
        if (!AppUtils.isWifiOrMobileConnected(requireContext())) {
            statsBinding().adContainer.removeAllViews()
            return
        }
        // The "is_load_native_achive" flag in the "data" preferences defaults to true; when it is
        // false, the container is simply emptied.
        if (requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_achive", true)) {
            // With no cached ad, a shimmer placeholder is shown and a request is started whose
            // result goes to NativeAdHandler with code 4. With a cached ad, it is shown at once in
            // a freshly inflated NativeAdView.
            if (AdManagerHolder.nativeAd == null) {
                // isNativeAdLoading stops a second request from starting while one is pending. The
                // shimmer placeholder then stays in adContainer until the handler fills it.
                if (isNativeAdLoading) return
                isNativeAdLoading = true
                val nativeAds = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_native_start, null) as ShimmerFrameLayout
                statsBinding().adContainer.removeAllViews()
                statsBinding().adContainer.addView(nativeAds)
                Admob.getInstance()
                    .loadNativeAd(NativeAdHandler(this, 4), requireContext(), getString(R.string.native_your_challenges))
            } else {
                val nativeAds = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_native_ad_view, null) as NativeAdView
                statsBinding().adContainer.removeAllViews()
                statsBinding().adContainer.addView(nativeAds)
                Admob.getInstance().showNativeAd(AdManagerHolder.nativeAd, nativeAds)
            }
        } else {
            statsBinding().adContainer.removeAllViews()
        }
    }


    @Suppress("DEPRECATION")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // The ad is loaded only if the consent state allows ad requests; otherwise the event is
        // consumed with no effect on the screen.
        if (AdsConsentManager.getInstance(requireContext()).consentInformation.canRequestAds()) {
            loadNativeAd()
        }
        Log.d("devtag", "hlls1")
    }

    companion object {
        /**
         * One slot shared by every instance of the fragment. It holds the adContainer of the view
         * that last called loadNativeAd and is cleared in onDestroyView.
         */
        var adFrame: FrameLayout? = null
    }

    /**
     * Draws the container at its current size into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * rejects a zero width or height, which is why the callers wait for the pre-draw pass, once
     * layout has run.
     */
    fun captureBitmap(container: LinearLayout): Bitmap {
        val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        container.draw(canvas)
        return bitmap
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    fun showAchievementDialog(forSteps: Boolean) {
        // A new Dialog and binding are created on every call, replacing the fields. The dialog
        // cannot be cancelled, so it closes only through the handlers on btnClose, btnShare or btnContinue.
        dialog = Dialog(requireContext())
        // A capture from an earlier dialog must not be shared for this one.
        bitmap = null
        // Below, binding is this dialog's binding (the screen's is this.binding).
        val binding = DialogAchievementBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        dialogBinding = binding
        dialog?.setContentView(binding!!.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.setCancelable(false)

        if (forSteps) {
            // Exactly one range matches, each from one threshold up to the next. For example,
            // 12000 steps gives the congratulations text and the 10000 badge, while any total
            // below 3000 gets the keep-it-up text and the trophy image.
            val totalSteps = totalSteps()
            when {
                (totalSteps >= 3000 && totalSteps < 7000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_3000)
                    }
                }

                (totalSteps >= 7000 && totalSteps < 10000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_7000)
                    }
                }

                (totalSteps >= 10000 && totalSteps < 14000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_10000)
                    }
                }

                (totalSteps >= 14000 && totalSteps < 20000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_14000)
                    }
                }

                (totalSteps >= 20000 && totalSteps < 30000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_20000)
                    }
                }

                (totalSteps >= 30000 && totalSteps < 40000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_30000)
                    }
                }

                (totalSteps >= 40000 && totalSteps < 60000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_40000)
                    }
                }

                (totalSteps >= 60000) -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_steps, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_steps_60000)
                    }
                }

                else -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.keep_it_up, "$totalSteps")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_days_365_110)
                    }
                }
            }

            binding?.anchorView?.viewTreeObserver
                ?.addOnPreDrawListener(object : OnPreDrawListener {
                    // The listener removes itself, so the capture happens only once, on the first
                    // draw after layout, when anchorView has a real size.
                    override fun onPreDraw(): Boolean {
                        binding?.anchorView
                            ?.viewTreeObserver?.removeOnPreDrawListener(this)
                        bitmap = captureBitmap(binding!!.anchorView)
                        return true
                    }
                })
        } else {
            // The first time only the initial layout is shown; afterwards the dialog content is captured.
            if (isFirstLoad) {
                // On this first days dialog no pre-draw listener is added, so bitmap stays null
                // while this dialog is open.
                binding?.adLayout?.let { it.hide() }
                binding?.contentLayout?.let { it.show() }
                binding?.titleText?.let { it.hide() }
                isFirstLoad = false
            } else binding?.anchorView?.viewTreeObserver
                ?.addOnPreDrawListener(object : OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        binding?.anchorView
                            ?.viewTreeObserver?.removeOnPreDrawListener(this)
                        bitmap = captureBitmap(binding!!.anchorView)
                        return true
                    }
                })
            // Calling countDays here also adds any new dates to countedDates, the same as on the
            // days tab.
            val countDays = countDays()
            // This when covers 1 to 2 days. All other counts, including 0, first get the
            // keep-it-up text (titleText hidden for 0), and the if blocks below then overwrite the text,
            // image and titleText for 3 or more days.
            when {
                countDays in 1..2 -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.congratulations_days, "$countDays")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_days_1)
                    }
                    binding?.titleText?.let { textView ->
                        textView.text = "${countDays}D"
                    }
                }

                else -> {
                    binding?.tvMessage?.let { textView ->
                        textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                    }
                    binding?.ivBadge?.let { imageView ->
                        imageView.setImageResource(R.drawable.icon_days_365_110)
                    }
                    binding?.titleText?.let { textView ->
                        if (countDays < 3) textView.hide()
                    }
                }
            }
            // Only one of these ranges can match, and each overwrites what the when block set. For
            // example, 10 days first gets the keep-it-up text and trophy, then this chain sets the
            // 7-day badge and "10D".
            if (countDays >= 3 && countDays < 7) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_3)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 7 && countDays < 13) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_7)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 13 && countDays < 25) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_13)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 25 && countDays < 50) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_25)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 50 && countDays < 100) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_50)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 100 && countDays < 365) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_100)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
            if (countDays >= 365) {
                binding?.tvMessage?.let { textView ->
                    textView.text = requireContext().getString(R.string.keep_it_up_days, "$countDays")
                }
                binding?.ivBadge?.let { imageView ->
                    imageView.setImageResource(R.drawable.icon_days_365)
                }
                binding?.titleText?.let { textView ->
                    textView.text = "${countDays}D"
                }
            }
        }

        // The three buttons pass codes 3, 4 and 5 to TabClickListener, the same handler type as
        // the tab headers.
        binding?.btnClose?.let { roundedLinearLayout ->
            roundedLinearLayout.setOnClick(
                TabClickListener(
                    this,
                    3
                )
            )
        }
        binding?.btnShare?.let { roundedLinearLayout ->
            roundedLinearLayout.setOnClick(
                TabClickListener(
                    this,
                    4
                )
            )
        }
        binding?.btnContinue?.let { roundedLinearLayout ->
            roundedLinearLayout.setOnClick(
                TabClickListener(
                    this,
                    5
                )
            )
        }
        // The ad frame stays hidden after the dialog closes, until the next "loadAchievement"
        // broadcast reaches loadReceiver.
        statsBinding().adContainer.hide()
        dialog?.show()
    }

}
