/*
 * Builds and drives the home screen of a step tracker: today's steps against the day's goal, a
 * seven-day strip of goal icons, the latest running or biking session, a weight card, a map and an
 * ad slot. initView is the entry point. It seeds a default goal if none is saved, registers three
 * local broadcast receivers, then calls updateStepsToday, which reloads the step rows, picks
 * today's goal, marks each weekday icon and stores the goal text in stepTextParts. setSteps,
 * updateStepProgress and setUpProgress then read the step and goal numbers back out of on-screen
 * text, so those text views act as shared state. The static adContainer and stepTextParts outlive
 * the view, and EventBus registration follows onStart and onStop.
 */
package app.achievement

import databinding.home.DialogBinding
import databinding.HomeBinding
import databinding.home.PopupUnitBinding
import prefs.PrefsKeys
import app.dialog.AppPrefs
import app.dialog.FormatUtils
import app.dialog.NativeAdHelper
import app.dialog.ResultListener
import app.event.MessageEvent
import app.sdk.util.hasActivityRecognitionPermission
import app.sdk.util.hasLocationPermission
import app.sdk.util.isLocationEnabled
import app.ui.base.BaseFragment
import app.profile.listeners.ServiceAndAudioUtils
import app.util.UtilityHelpers
import app.util.ViewUtils
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.norbefen.steptracker.stepcounter.calorieburner.model.SubGoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also receives the map through OnMapReadyCallback and keeps it in googleMap. The host activity
 * must be a FragmentListener, as onAttach enforces.
 */
class HomeFragment : BaseFragment<HomeBinding>(), OnMapReadyCallback {

    var simpleDateFormatInit: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")

    /**
     * Filled from the steps DAO by updateStepsToday and null until then; the today filter in
     * initView unwraps it with !!, so that call must come first.
     */
    var stepsList: ArrayList<StepsData>? = null
    /**
     * Filled by updateLastActivity with the DAO list reversed, so last() is the newest session;
     * stays null when no database is returned.
     */
    var activityList: ArrayList<RunningAndBiking>? = null

    lateinit var googleMap: GoogleMap

    /**
     * Starts at 6000 and is replaced by updateStepsToday with the goal of whichever weekday
     * matches today; setUpProgress uses it as the ring's maximum and cap.
     */
    var stepGoal: Int = 6000
    var goalData: GoalData? = null

    /**
     * day1Start is now minus dayIndex days, so it lands on this week's Monday at the current clock
     * time, and each later field adds one day up to Sunday. Example: on Wednesday at 15:00
     * dayIndex is 2, day1Start is Monday 15:00 and day3Start is today. They are only ever compared
     * by calendar date through the dd/MM/yyyy format, so the clock time does not matter.
     */
    var day1Start: Long = 0
    var day2Start: Long = 0
    var day3Start: Long = 0
    var day4Start: Long = 0
    var day5Start: Long = 0
    var day6Start: Long = 0
    var day7Start: Long = 0

    /**
     * Local midnight of today, rebuilt by updateStepsToday and used to decide which stored row
     * belongs to today.
     */
    var todayStartMillis: Long = 0

    /**
     * Loaded in initView after a default has been saved if needed, so it is non-null by the time
     * subGoals are built from its listStep.
     */
    var goal: GoalData? = null
    /**
     * Cleared and refilled on every initView, one SubGoalData per goal entry, so repeated setup
     * does not add duplicates.
     */
    val subGoals: ArrayList<SubGoalData> = ArrayList()
    /**
     * The wanted state of the step service. initView takes it from the saved flag only when
     * hasAllPermissions is true, and toggleStepService applies it.
     */
    var serviceRunning = true

    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Written asynchronously by the last-location listener; stays null without a location
     * permission, when the task fails, or when there is no known fix.
     */
    var lastLatLng: LatLng? = null
    var dialog: Dialog? = null
    @JvmField
    var dialogBinding: DialogBinding? = null

    /**
     * Read from AppPrefs.isKg in initView; showUnitPopup highlights kg when true and lb when
     * false.
     */
    @JvmField
    var isMetric: Boolean = true

    /**
     * Set by updateWeight: weightCurrent is the newest logged weight, or the first weight from
     * prefs when none is logged; weightGoal always comes from the first-goal pref.
     */
    var weightCurrent = 0f
    var weightGoal = 0f

    /**
     * Replaced by updateWeight with the DAO list reversed, so last() is the newest entry.
     */
    var weightList: ArrayList<WeightData>? = ArrayList()

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    var listener: FragmentListener? = null

    /**
     * Three instances of one receiver class, told apart by the tag 0, 1 or 2. initView registers
     * them for "updateDataFromService", "broadcastReceiverCheckStepService" and
     * "broadcastReceiverWeight" in that order, and onDestroy unregisters all three.
     */
    val stepUpdateReceiver = StepReceiver(this, 0)
    val checkStatusReceiver = StepReceiver(this, 1)
    val weightReceiver = StepReceiver(this, 2)

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created; results are handed to ResultListener together with this fragment.
     */
    val activityLauncher = registerForActivityResult(StartActivityForResult(), ResultListener(this))

    /**
     * Inflates fragment_home without a parent, then looks up each child by ID in turn. id always
     * holds the ID being looked up, so when a lookup returns null the run block ends early and the
     * exception below names exactly that missing view. When every lookup succeeds, the root is
     * cast to RelativeLayout and the found views go into HomeBinding.
     */
    override fun inflateBinding(): HomeBinding {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home, null, false)
        var id = R.id.home_ring_back
        // Every `?: return@run` or `== null` check jumps past the return below, leaving id set to
        // the ID whose view was not found.
        run {
            // The ring background is only required to exist and is not passed on; the icons, rows
            // and cards checked the same way below are handled likewise.
            if (ViewBindings.findChildViewById<View>(view, id) as CircularProgressBar? == null) return@run
            id = R.id.home_stepProgress
            val stepProgress = ViewBindings.findChildViewById<View>(view, id) as CircularProgressBar? ?: return@run
            id = R.id.home_weightProgress
            val weightProgress = ViewBindings.findChildViewById<View>(view, id) as CircularProgressBar? ?: return@run
            id = R.id.home_adContainer
            val adContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.home_icon_1
            if (ViewBindings.findChildViewById<View>(view, id) as ImageView? == null) return@run
            id = R.id.home_icon_2
            if (ViewBindings.findChildViewById<View>(view, id) as ImageView? == null) return@run
            id = R.id.home_icon_3
            if (ViewBindings.findChildViewById<View>(view, id) as ImageView? == null) return@run
            id = R.id.home_icon_4
            if (ViewBindings.findChildViewById<View>(view, id) as ImageView? == null) return@run
            id = R.id.home_tvGoalEdit
            val tvGoalEdit = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_ivActivityMore
            val ivActivityMore = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay5
            val ivDay5 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivGifDone
            val ivGifDone = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = R.id.home_ivDay1
            val ivDay1 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivService
            val ivService = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay6
            val ivDay6 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivActivityType
            val ivActivityType = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay7
            val ivDay7 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay4
            val ivDay4 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay2
            val ivDay2 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_ivDay3
            val ivDay3 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.home_row_steps
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_row_week
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_linActivitySteps
            val linActivitySteps = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_linEmpty
            val linEmpty = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_linNotEmpty
            val linNotEmpty = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_card_activity
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.home_linType
            val linType = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_linViewMoreActivity
            val linViewMoreActivity = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_linViewMoreWeight
            val linViewMoreWeight = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_row_distance
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_row_calories
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_row_duration
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_lnGoogleMap
            val lnGoogleMap = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_lnTrackingWeight
            val lnTrackingWeight = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.home_progressWeight
            val progressWeight = ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: return@run
            id = R.id.home_card_steps
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.home_reProgress
            val reProgress = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.home_row_activity
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.home_card_weight
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.home_tvKcal
            val tvKcal = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvKm
            val tvKm = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvTime
            val tvTime = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvActivitySteps
            val tvActivitySteps = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvCalories
            val tvCalories = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_title
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.home_tvDayGoal
            val tvDayGoal = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvWeightValue
            val tvWeightValue = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvWeightLabel
            val tvWeightLabel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvDistance
            val tvDistance = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvDuration
            val tvDuration = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvGoalStatus
            val tvGoalStatus = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvPercent
            val tvPercent = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvStartAnActivity
            val tvStartAnActivity = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvStepCount
            val tvStepCount = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvStepsLeft
            val tvStepsLeft = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvTimeEnd
            val tvTimeEnd = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvTrackingWeight
            val tvTrackingWeight = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvUnit
            val tvUnit = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvActivityType
            val tvActivityType = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_tvViewReport
            val tvViewReport = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.home_view1
            // view1, view2, view5 and view6 are plain Views, so no cast is needed; only their
            // presence is checked.
            val view1 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.home_view2
            val view2 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.home_view5
            val view5 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.home_view6
            val view6 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The argument order has to match HomeBinding's parameter order exactly, since most
            // arguments share a type and a swap would still compile.
            return HomeBinding(
                view as RelativeLayout,
                stepProgress, weightProgress, adContainer, tvGoalEdit, ivActivityMore, ivDay5,
                ivGifDone, ivDay1, ivService, ivDay6, ivActivityType,
                ivDay7, ivDay4, ivDay2, ivDay3, linActivitySteps,
                linEmpty, linNotEmpty, linType, linViewMoreActivity, linViewMoreWeight,
                lnGoogleMap, lnTrackingWeight, progressWeight,
                reProgress, tvKcal, tvKm, tvTime, tvActivitySteps,
                tvCalories, tvDayGoal, tvWeightValue, tvWeightLabel, tvDistance,
                tvDuration, tvGoalStatus, tvPercent, tvStartAnActivity, tvStepCount,
                tvStepsLeft, tvTimeEnd, tvTrackingWeight, tvUnit, tvActivityType,
                tvViewReport, view1, view2, view5, view6
            )
        }
        // Reached only after a failed lookup; getResourceName gives the package:type/name form of
        // that ID for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs setup in an order later steps depend on: the saved goal first, then the map and
     * location client, the receivers, and updateStepsToday, which fills stepsList and
     * stepTextParts before anything reads them. After that come today's count, the progress views,
     * sub-goals, the service state, click handlers, the goal-reached animation and the weight
     * card.
     */
    override fun initView() {
        // Publishes the ad container through the companion so code holding no fragment reference
        // can reach it; onDestroy clears it again.
        adContainer = binding.adContainer
        // When no goal is saved, a default with 6000 steps for each day and a leading field of 0
        // is written first, so the reload below can unwrap with !!.
        if (AppPrefs.loadGoalData(
                requireContext(),
                PrefsKeys.GOAL_KEY
            ) == null
        ) {
            val subGoals = java.util.ArrayList<Int>()
            // 0..6 is inclusive, giving seven entries, one per weekday, matching the indexes 0 to
            // 6 used by updateStepsToday.
            for (i in 0..6) {
                subGoals.add(6000)
            }
            goal = GoalData(0, subGoals)
            AppPrefs.saveGoalData(requireContext(), goal!!, PrefsKeys.GOAL_KEY)
        }
        // Kept for showUnitPopup; updateWeight reads the unit again itself.
        isMetric = AppPrefs.isKg(requireContext())
        goal = AppPrefs.loadGoalData(requireContext(), PrefsKeys.GOAL_KEY)!!
        (requireActivity().supportFragmentManager.findFragmentById(R.id.home_map) as SupportMapFragment).getMapAsync(this)
        // Initialize client
        val googleApi =
            GoogleApiAvailability.getInstance()
        // Checks Play services against the client library's minimum version. SUCCESS creates the
        // location client, a user-resolvable code only shows a toast, and any other code shows a
        // different toast; no resolution dialog is opened in either failure case.
        val code = googleApi.isGooglePlayServicesAvailable(
            requireContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // The location client is created only on SUCCESS, and is otherwise left uninitialised.
        if (code == ConnectionResult.SUCCESS) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
            // Either the fine or the coarse permission is enough; without both, the client exists
            // but no location is requested.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The listener runs after initView has returned, so lastLatLng is not yet set when
                // the rest of this method runs.
                fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                    val location = if (task.isSuccessful) task.result else null
                    if (location != null) {
                        lastLatLng = LatLng(location.latitude, location.longitude)
                    }
                }
            }
        } else if (googleApi.isUserResolvableError(code)) {
            Toast.makeText(
                requireContext(), getString(R.string.home_play_services_resolvable), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.home_play_services_missing),
                Toast.LENGTH_SHORT
            ).show()
        }

        // initView runs again when the goal or step screen returns: the receivers are taken off
        // first, so each stays registered once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(stepUpdateReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(checkStatusReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(weightReceiver)
        // LocalBroadcastManager ignores unregistering a receiver it does not hold, so the removal
        // above has no effect on the first run. The action strings must match the senders'
        // exactly, and these broadcasts stay inside the app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            stepUpdateReceiver, IntentFilter(
                "updateDataFromService"
            )
        )
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(checkStatusReceiver, IntentFilter("broadcastReceiverCheckStepService"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(weightReceiver, IntentFilter("broadcastReceiverWeight"))
        // Must run before the today filter and before setSteps, because it fills stepsList and
        // stepTextParts, which both read.
        updateStepsToday()

        val dayFormat = SimpleDateFormat("dd/MM/yyyy")
        val currentTimeMillis = System.currentTimeMillis()
        // Keeps only the rows whose stored date formats to today's date; when several match, only
        // the first one's steps are shown, and with none the count is set to 0.
        val todaySteps = stepsList?.filter { steps: StepsData ->
            val date = UtilityHelpers.getStepDate(
                steps, dayFormat
            )
            UtilityHelpers.isDateEqual(currentTimeMillis, dayFormat, date)
        }!!
        if (!todaySteps.isEmpty()) {
            setSteps(todaySteps.get(0).steps)
        } else {
            setSteps(0)
        }

        // setSteps has already called both methods; they run again here on the same text values.
        setUpProgress()
        updateStepProgress()

        subGoals.clear()
        val listStep = goal?.listStep!!
        // Index i is paired with the goal UtilityHelpers.getGoalStep returns for that index; the
        // size follows listStep, which is seven for the default goal.
        for (i in 0..<listStep.size) {
            subGoals.add(SubGoalData(i, UtilityHelpers.getGoalStep(goal, i)))
            Log.e("TAG", "setListSub: $i")
        }
        // Tags 0 to 3 select the action inside ClickActionListener for the goal edit text, service
        // icon, activity-more icon and start-activity text.
        binding.tvGoalEdit.setOnClickListener(ClickActionListener(this, 0))
        // Without all permissions the service is treated as off whatever the saved flag says, and
        // toggleStepService then writes that false back to prefs.
        serviceRunning = if (hasAllPermissions()) {
            AppPrefs.isCheckRun(requireContext())
        } else {
            false
        }
        // silent is true so that opening the screen shows no toast; the method still starts the
        // service when the flag is on and it is not already running.
        toggleStepService(true)
        binding.ivService.setOnClickListener(ClickActionListener(this, 1))
        binding.ivActivityMore.setOnClickListener(ClickActionListener(this, 2))
        binding.tvStartAnActivity.setOnClickListener(ClickActionListener(this, 3))

        // DialogClickAction tags 0, 1 and 2 are bound here to view-more activity, start weight
        // tracking and view-more weight; tag 7 is bound in updateStepProgress.
        ViewUtils.setOnClick(binding.linViewMoreActivity, DialogClickAction(this, 0))
        ViewUtils.setOnClick(binding.tvTrackingWeight, DialogClickAction(this, 1))
        ViewUtils.setOnClick(binding.linViewMoreWeight, DialogClickAction(this, 2))

        // Compares the shown count with the goal number taken from the first word of the goal
        // text. Example: "8000 steps" gives 8000, so a shown count of 8200 takes the reached
        // branch.
        if (stepTextParts != null && !stepTextParts!!.isEmpty()) {
            val curr = binding.tvStepCount.text.toString().toInt()
            val goal = stepTextParts!![0].toInt()
            if (curr >= goal) {
                updateStepsToday()
                // Reads "animation_done" from the "data" preferences with a default of true; when
                // set, the Lottie view is shown and GifDoneRunnable is posted to the main looper
                // to run 5000 ms later.
                val isAnimationDone =
                    requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(
                        "animation_done", true
                    )
                if (isAnimationDone) {
                    ViewUtils.show(binding.ivGifDone)
                    Handler(Looper.getMainLooper()).postDelayed(GifDoneRunnable(this, 0), 5000L)
                }
            } else {
                // Below the goal the flag is set back to true, so the next time the goal is
                // reached the animation can show again.
                AppPrefs.setAnimationDone(
                    requireContext(),
                    true
                )
            }
        }
        // The weight card is refreshed last, after updateStepsToday has already set which weight
        // layout is visible.
        updateWeight()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Applies serviceRunning to the saved flag, the icon and the step service. With silent set,
     * no toast is shown.
     */
    fun toggleStepService(silent: Boolean) {
        if (serviceRunning) {
            AppPrefs.setCheckRun(requireContext(), true)
            binding.ivService.setImageResource(R.drawable.ic_stop_step)
            // Since Android O, getRunningServices returns only the caller's own services, which is
            // enough here because the class name checked belongs to this app.
            val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isServiceRunning = activityManager.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == StepCounterService::class.java.name
            }
            if (!isServiceRunning) {
                // On O and later the start goes through ServiceAndAudioUtils.startServiceCompat;
                // earlier versions use a plain startService. Either way the service is started
                // only when it is not already listed as running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val serviceIntent = Intent(
                        requireContext(), StepCounterService::class.java
                    )
                    ServiceAndAudioUtils.startServiceCompat(requireContext(), serviceIntent)
                } else {
                    val serviceIntent = Intent(
                        requireContext(), StepCounterService::class.java
                    )
                    requireContext().startService(serviceIntent)
                }
            }
            if (!silent) {
                Toast.makeText(
                    requireContext(), getString(R.string.home_service_started), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // In this branch only the saved flag and the icon change; the method sends nothing to
            // the service.
            AppPrefs.setCheckRun(requireContext(), false)
            binding.ivService.setImageResource(R.drawable.ic_start_step)
            if (!silent) {
                Toast.makeText(
                    requireContext(), getString(R.string.home_service_stopped), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * True only when all three checks pass; they are evaluated in order and stop at the first
     * false.
     */
    fun hasAllPermissions(): Boolean {
        return requireContext().hasActivityRecognitionPermission() &&
                requireContext().isLocationEnabled() &&
                requireContext().hasLocationPermission()
    }

    /**
     * Parses the shown count and stepTextParts[0], so both must hold plain integers; otherwise
     * toInt throws. Example: 3000 of 6000 gives 50.0, the bar gets 50, the status reads 3000 steps
     * left and the summary reads 3000 of 6000. At or above the goal, steps left is 0 and the done
     * text is shown instead. The step / goalSteps value in the log is integer division, so it
     * shows 0 until the goal is reached.
     */
    fun updateStepProgress() {
        val step = binding.tvStepCount.text.toString().toInt()

        val goalSteps = stepTextParts!![0].toInt()

        Log.e("TAG", "updateProgressbar: $goalSteps")
        Log.e("TAG", "updateProgressbar: $step")
        val percentage = ((step.toFloat() / stepTextParts!![0].toFloat()) * 100).toFloat()
        Log.e("TAG", "updateProgressbar: " + step / goalSteps)
        Log.e("TAG", "updateProgressbar: $percentage")

        // ProgressBar clamps the value to its own range, so counts past the goal simply leave the
        // bar full.
        binding.progressWeight.setProgress(percentage.toInt())
        // Clamped to 0 once the goal is reached, so a count of 6500 against 6000 never yields a
        // negative remainder.
        var stepLeft = goalSteps - step
        stepLeft = if (step >= goalSteps) {
            0
        } else {
            stepLeft
        }
        if (step >= goalSteps) {
            binding.tvGoalStatus.text = getString(R.string.home_goal_done)
        } else {
            binding.tvGoalStatus.text = getString(R.string.home_steps_left, (stepLeft).toString())
        }
        binding.tvStepsLeft.text = getString(
            R.string.home_steps_of_goal, step.toString(), (goalSteps).toString()
        )
        // Bound on every progress refresh, not just once in initView.
        ViewUtils.setOnClick(binding.tvViewReport, DialogClickAction(this, 7))
    }

    /**
     * Reads all sessions from the running DAO. With no database or no rows, the empty layout and
     * the start-activity prompt are shown; otherwise the newest session fills the card.
     */
    fun updateLastActivity() {
        val database = AppDatabaseProvider.getDatabase(requireContext())
        // getAll gives the newest first: reversed, the newest is the last element.
        activityList = database?.getRunningDao()?.getAll()?.apply { reverse() }
        if (activityList != null && !activityList!!.isEmpty()) {
            ViewUtils.hide(binding.linEmpty)
            ViewUtils.show(binding.linNotEmpty)
            ViewUtils.hide(binding.tvStartAnActivity)
            ViewUtils.show(binding.linViewMoreActivity)
            ViewUtils.show(binding.linType)
            ViewUtils.show(binding.lnGoogleMap)
            val activity = activityList?.last()!!
            // Style 0 is shown as running with its step row; any other style is shown as biking,
            // and the step row is hidden.
            if (activity.style == 0) {
                binding.ivActivityType.setImageResource(R.drawable.home_ic_running)
                binding.tvActivityType.text = getString(R.string.home_running)
                ViewUtils.show(binding.linActivitySteps)
                binding.tvActivitySteps.text = "${activityList?.last()?.steps} Steps"
            } else {
                binding.ivActivityType.setImageResource(R.drawable.home_ic_biking)
                binding.tvActivityType.text = getString(R.string.home_biking)
                ViewUtils.hide(binding.linActivitySteps)
            }
            // The pattern gives hour and minute in 24-hour form followed by the abbreviated month,
            // the day and the year, using the default locale.
            val dateFormat: Format = SimpleDateFormat("HH:mm MMM dd,yyyy")
            val timeText = dateFormat.format(activityList!!.last().timeEnd)
            binding.tvTimeEnd.text = timeText

            // timeRunning counts seconds. Example: 3725 gives 1 hour, 2 minutes and 5 seconds,
            // shown as "01:02:05".
            val time = activityList!!.last().timeRunning!!
            val hours = time / 3600
            val minutes = (time % 3600) / 60
            val seconds = time % 60
            val timeString =
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            binding.tvTime.text = timeString

            // Two decimals in the default locale, so some locales show a comma; the "km" suffix is
            // fixed whatever the weight unit is.
            binding.tvKm.text = String.format("%.2f", activityList!!.last().distance) + " km"

            val activitySteps = activityList?.last()?.steps!!
            val df = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
            binding.tvKcal.text = df.format(activitySteps * 0.04).toDouble().toString() + " kcal"
        } else {
            ViewUtils.show(binding.linEmpty)
            ViewUtils.hide(binding.linNotEmpty)
            ViewUtils.show(binding.tvStartAnActivity)
            ViewUtils.hide(binding.linViewMoreActivity)
            ViewUtils.hide(binding.linType)
            ViewUtils.hide(binding.lnGoogleMap)
        }
    }

    /**
     * Reloads step rows and the goal, works out this week's Monday-to-Sunday dates, shows today's
     * goal, then gives each stored row a status and writes it back: 1 when its day's goal is
     * reached, -1 for a missed earlier day of this week, 0 for today while unreached and for rows
     * outside this week. It ends by storing the goal text in stepTextParts and refreshing the
     * activity and weight cards.
     */
    fun updateStepsToday() {
        stepsList = AppDatabaseProvider.getDatabase(requireContext())?.getStepsDao()?.getAll()

        goalData = AppPrefs.loadGoalData(
            requireContext(), PrefsKeys.GOAL_KEY
        )

        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        val currentDate = System.currentTimeMillis()

        // Monday is 0 and Sunday is 6 whatever the locale's first weekday is, matching the order
        // of the goal list and of the ivDay icons.
        val dayIndex: Int = when (dayOfWeek) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> -1
        }

        // Example: on Sunday dayIndex is 6, so day1Start lands six days back on Monday and
        // day7Start is today.
        day1Start = currentDate - (dayIndex * DateUtils.DAY_IN_MILLIS)
        day2Start = day1Start + DateUtils.DAY_IN_MILLIS
        day3Start = day2Start + DateUtils.DAY_IN_MILLIS
        day4Start = day3Start + DateUtils.DAY_IN_MILLIS
        day5Start = day4Start + DateUtils.DAY_IN_MILLIS
        day6Start = day5Start + DateUtils.DAY_IN_MILLIS
        day7Start = day6Start + DateUtils.DAY_IN_MILLIS

        // Zeroing the time fields of a calendar that already holds now gives today's local
        // midnight; copying day, month and year from nowCalendar keeps the same date.
        todayStartMillis = System.currentTimeMillis()
        val nowCalendar = Calendar.getInstance()
        nowCalendar.setTimeInMillis(System.currentTimeMillis())
        val todayStartCalendar =
            Calendar.getInstance()
        todayStartCalendar[Calendar.HOUR_OF_DAY] = 0
        todayStartCalendar[Calendar.MINUTE] = 0
        todayStartCalendar[Calendar.SECOND] = 0
        todayStartCalendar[Calendar.MILLISECOND] = 0
        todayStartCalendar[Calendar.DAY_OF_MONTH] = nowCalendar[Calendar.DAY_OF_MONTH]
        todayStartCalendar[Calendar.MONTH] = nowCalendar[Calendar.MONTH]
        todayStartCalendar[Calendar.YEAR] = nowCalendar[Calendar.YEAR]
        todayStartMillis = todayStartCalendar.getTimeInMillis()

        // The string all the day comparisons below are made against.
        val todayText = dateFormat.format(todayStartMillis)

        // Marks today's icon and sets today's goal even when no step row exists for today yet.
        // Only one branch can match, since the seven dates are all different.
        if (UtilityHelpers.isDateEqual(day1Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 0).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 0)
            binding.ivDay1.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day2Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 1).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 1)
            binding.ivDay2.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day3Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 2).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 2)
            binding.ivDay3.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day4Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 3).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 3)
            binding.ivDay4.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day5Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 4).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 4)
            binding.ivDay5.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day6Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 5).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 5)
            binding.ivDay6.setImageResource(R.drawable.home_day_today)
        } else if (UtilityHelpers.isDateEqual(day7Start, dateFormat, todayText)) {
            binding.tvDayGoal.text =
                UtilityHelpers.getGoalStep(goalData, 6).toString() + " " + getString(R.string.home_steps_unit)
            stepGoal = UtilityHelpers.getGoalStep(goalData, 6)
            binding.ivDay7.setImageResource(R.drawable.home_day_today)
        }
        UtilityHelpers.logPrefixed("todayText: ", dateFormat.format(todayStartMillis), "TAG")

        // Walks every stored row, not only this week's. Today's row starts at status 0; an earlier
        // day of this week gets 1 or -1; a row outside the week keeps 0 and changes no icon. Every
        // row is written back to the DAO whether or not its status changed.
        for (i in 0..<stepsList!!.size) {
            UtilityHelpers.logPrefixed("currentDate: ", UtilityHelpers.getStepDate(stepsList!![i], dateFormat), "TAG")
            UtilityHelpers.logWithPrefix("listStep: ", stepsList!![i].steps, "TAG")
            val date = UtilityHelpers.getStepDate(stepsList!![i], dateFormat)
            if (UtilityHelpers.isDateEqual(todayStartMillis, dateFormat, date)) {
                UtilityHelpers.logWithPrefix("listStepNow: ", stepsList!![i].steps, "TAG")
                stepsList!![i].status = 0
                // Kiểm tra từng ngày trong tuần
                val dateString = UtilityHelpers.getStepDate(stepsList!![i], dateFormat)
                if (UtilityHelpers.isDateEqual(day1Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 0).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 0)
                    binding.ivDay1.setImageResource(R.drawable.home_day_today)
                    // >= means that exactly reaching the goal counts as reached and swaps the
                    // today icon for the reached one.
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 0)) {
                        stepsList!![i].status = 1
                        binding.ivDay1.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day2Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 1).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 1)
                    binding.ivDay2.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 1)) {
                        stepsList!![i].status = 1
                        binding.ivDay2.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day3Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 2).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 2)
                    binding.ivDay3.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 2)) {
                        stepsList!![i].status = 1
                        binding.ivDay3.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day4Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 3).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 3)
                    binding.ivDay4.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 3)) {
                        stepsList!![i].status = 1
                        binding.ivDay4.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day5Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 4).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 4)
                    binding.ivDay5.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 4)) {
                        stepsList!![i].status = 1
                        binding.ivDay5.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day6Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 5).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 5)
                    binding.ivDay6.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 5)) {
                        stepsList!![i].status = 1
                        binding.ivDay6.setImageResource(R.drawable.home_day_reached)
                    }
                } else if (UtilityHelpers.isDateEqual(day7Start, dateFormat, dateString)) {
                    binding.tvDayGoal.text =
                        UtilityHelpers.getGoalStep(goalData, 6).toString() + " " + getString(R.string.home_steps_unit)
                    stepGoal = UtilityHelpers.getGoalStep(goalData, 6)
                    binding.ivDay7.setImageResource(R.drawable.home_day_today)
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 6)) {
                        stepsList!![i].status = 1
                        binding.ivDay7.setImageResource(R.drawable.home_day_reached)
                    }
                }
            } else {
                // Reset first, so that a row matching none of this week's dates is stored with
                // status 0.
                stepsList!![i].status = 0
                val dateString = UtilityHelpers.getStepDate(stepsList!![i], dateFormat)

                if (UtilityHelpers.isDateEqual(day1Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 0)) {
                        stepsList!![i].status = 1
                        binding.ivDay1.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay1.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day2Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 1)) {
                        stepsList!![i].status = 1
                        binding.ivDay2.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay2.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day3Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 2)) {
                        stepsList!![i].status = 1
                        binding.ivDay3.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay3.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day4Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 3)) {
                        stepsList!![i].status = 1
                        binding.ivDay4.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay4.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day5Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 4)) {
                        stepsList!![i].status = 1
                        binding.ivDay5.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay5.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day6Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 5)) {
                        stepsList!![i].status = 1
                        binding.ivDay6.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay6.setImageResource(R.drawable.home_day_missed)
                    }
                } else if (UtilityHelpers.isDateEqual(day7Start, dateFormat, dateString)) {
                    if (stepsList!![i].steps >= UtilityHelpers.getGoalStep(goalData, 6)) {
                        stepsList!![i].status = 1
                        binding.ivDay7.setImageResource(R.drawable.home_day_reached)
                    } else {
                        stepsList!![i].status = -1
                        binding.ivDay7.setImageResource(R.drawable.home_day_missed)
                    }
                }
            }
            // One database update per row, made inside the loop.
            AppDatabaseProvider.getDatabase(
                requireContext()
            )?.getStepsDao()?.update(stepsList!![i])
        }

        // Splitting the goal text on a single space puts the goal number first. Example: "6000
        // steps" gives ["6000", "steps"]. When no weekday matched, the text and therefore this
        // value stay as they were before.
        stepTextParts = Regex(" ").split(binding.tvDayGoal.text.toString())
        Log.e("TAG", "checkStatus: " + stepTextParts?.get(0))
        // Both cards are refreshed at the end of every reload, so callers of this method need not
        // call them separately.
        updateLastActivity()
        updateWeightVisibility()
    }

    /**
     * Stores the map and turns on the my-location layer only when a location permission is
     * granted, because the Maps SDK throws a SecurityException when it is enabled without one.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            this.googleMap.isMyLocationEnabled = true
        }
    }

    /**
     * The host activity must implement FragmentListener. Any other host fails at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Removes the same three receivers initView registered; requireContext is still available here
     * because the fragment stays attached until onDetach.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(stepUpdateReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(checkStatusReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(weightReceiver)
        // The static container lets go of this view; initView sets it again for a new one.
        adContainer = null
    }

    /**
     * A value of -1f for either the first weight or the first goal is treated as "not entered
     * yet": the prompt to start tracking is shown and the progress ring hidden. Otherwise the ring
     * and the view-more link are shown.
     */
    fun updateWeightVisibility() {
        val firstWeight = AppPrefs.getFirstWeight(requireContext())
        val firstGoal = AppPrefs.getFirstGoal(requireContext())
        if (firstWeight == -1f || firstGoal == -1f) {
            ViewUtils.hide(binding.linViewMoreWeight)
            ViewUtils.show(binding.tvTrackingWeight)
            ViewUtils.hide(binding.reProgress)
            ViewUtils.show(binding.lnTrackingWeight)
        } else {
            ViewUtils.show(binding.linViewMoreWeight)
            ViewUtils.hide(binding.tvTrackingWeight)
            ViewUtils.show(binding.reProgress)
            ViewUtils.hide(binding.lnTrackingWeight)
        }
    }

    /**
     * Puts the step ring at the shown count, capped at stepGoal, and sets its maximum to stepGoal.
     * stepGoal * 100 / 100 gives stepGoal back, for example 6000 to 600000 and back to 6000.
     * Example: 7500 steps against 6000 gives a full ring at 6000 of 6000.
     */
    fun setUpProgress() {
        val steps = binding.tvStepCount.text.toString().toInt()
        val progressMax = stepGoal * 100 / 100
        Log.e("TAG", "setUpProgress: $steps")
        Log.e("TAG", "setUpProgress123: $progressMax")
        val progressBar = binding.stepProgress
        if (steps <= stepGoal) {
            Log.e("TAG", "setUpProgress: ")
            progressBar.setProgressWithAnimation(steps.toFloat())
        } else {
            progressBar.setProgressWithAnimation(stepGoal.toFloat())
        }
        progressBar.progressMax = progressMax.toFloat()
    }

    /**
     * Writes the count and the distance, calories and duration FormatUtils derives from it, then
     * refreshes both progress views, which read the text just set. updateStepProgress needs
     * stepTextParts, so updateStepsToday must have run at least once before this is called.
     */
    fun setSteps(curr: Int) {
        binding.tvStepCount.text = curr.toString()
        binding.tvDistance.text = FormatUtils.formatDistance(curr)
        binding.tvCalories.text = FormatUtils.stepsToCalories(curr).toString()
        binding.tvDuration.text = FormatUtils.formatDuration(curr)
        updateStepProgress()
        setUpProgress()
    }

    /**
     * Uses the newest logged weight, or the first weight from prefs when none is logged, against
     * the first goal from prefs. The ring value stays below 50 in every branch when both weights
     * are positive, and is exactly 50 at the goal. Example: 50 against a goal of 60 gives 83.33
     * percent, a ring value of 41.67 and the text "83%".
     */
    fun updateWeight() {
        // getAll gives the newest first: reversed, the newest weight is the last element.
        val list = AppDatabaseProvider.getDatabase(requireContext())?.getWeightDao()?.getAll()?.apply { reverse() }!!
        weightList = list
        if (list.isEmpty()) {
            weightCurrent = AppPrefs.getFirstWeight(requireContext())
            weightGoal = AppPrefs.getFirstGoal(requireContext())
        } else {
            // After the reversal, last() is the newest entry, so its valueCurrent is the weight
            // shown.
            weightCurrent = weightList?.last()?.valueCurrent!!
            weightGoal = AppPrefs.getFirstGoal(requireContext())
        }
        val isKg = AppPrefs.isKg(requireContext())
        binding.tvWeightValue.text = roundTwoDecimals(weightCurrent).toString()

        // Only the unit label changes; the stored numbers are shown as they are, with no kg to lb
        // conversion.
        if (isKg) {
            binding.tvUnit.text = "kg"
            binding.tvWeightLabel.text = getString(R.string.home_goal_weight) + ": " + roundTwoDecimals(weightGoal) + "kg"
        } else {
            binding.tvUnit.text = "Lb"
            binding.tvWeightLabel.text = getString(R.string.home_goal_weight) + ": " + roundTwoDecimals(weightGoal) + "Lb"
        }

        val currentWeight = weightCurrent
        val goalWeight = weightGoal
        val percentage = currentWeight / goalWeight * 100
        Log.e("TAG", "setUpProgressaccc: $percentage")
        // Above the goal the ratio turns round (80 to a 60 goal gives 75%). A goal of 0 with a positive
        // weight also lands here.
        if (currentWeight > goalWeight) {
            binding.weightProgress.progress = goalWeight / currentWeight * 50
        } else if (currentWeight == goalWeight) {
            binding.weightProgress.progress = 50f
        } else {
            binding.weightProgress.progress = percentage / 2
        }
        // The percent text uses the same three cases as the ring, but on a 0 to 100 scale.
        if (currentWeight == goalWeight) {
            binding.tvPercent.text = "100%"
        } else if (currentWeight < goalWeight) {
            binding.tvPercent.text = "${percentage.toInt()}%"
        } else {
            binding.tvPercent.text = "${(goalWeight / currentWeight * 100).toInt()}%"
        }
    }

    /**
     * Scales by 100, rounds to the nearest integer with ties going up, then divides back. Example:
     * 72.456 gives 7245.6, then 7246, then 72.46.
     */
    fun roundTwoDecimals(value: Float): Float {
        return ((value * 100).roundToInt() / 100.0).toFloat()
    }

    /**
     * Sticky and delivered on the main thread: a MessageEvent posted before onStart registers this
     * fragment is still delivered right after registration. Each delivery loads the home native ad
     * into the bound container.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        NativeAdHelper.showHome(requireContext(), binding.adContainer)
        Log.d("devlog", "hlls1")
    }

    /**
     * Fields here are shared by every HomeFragment instance and keep their values after the view
     * is destroyed.
     */
    companion object {
        /**
         * Set in initView and cleared in onDestroy, so it is null whenever no home view exists.
         */
        @JvmField
        var adContainer: FrameLayout? = null

        /**
         * Written by updateStepsToday and read by initView and updateStepProgress; null until the
         * first reload, and it keeps the last goal text after the fragment goes away.
         */
        @JvmField
        var stepTextParts: List<String>? = null

        /**
         * Shows a 100 dp square kg/lb chooser under anchor. Both options are reset to
         * unselected colours first, then the current unit is highlighted.
         */
        @JvmStatic
        fun showUnitPopup(fragment: HomeFragment, anchor: LinearLayout, context: Context) {
            anchor.getLocationOnScreen(IntArray(2))

            val popup = PopupUnitBinding.inflate(
                LayoutInflater.from(
                    fragment.requireContext()
                )
            )
            // Transparent background, 100 dp square, converted with the screen density. Example: a
            // density of 2.75 gives 275 px for each side.
            val popupWindow = PopupWindow(context)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.width = (fragment.resources.displayMetrics.density * 100.0f).toInt()
            popupWindow.height = (100.0f * fragment.resources.displayMetrics.density).toInt()

            popupWindow.contentView = popup.root
            // Focusable lets the popup take the back key and close on a touch outside it.
            popupWindow.isFocusable = true

            val tvLb = popup.tvLb
            tvLb.setTextColor(context.getColor(R.color.black))
            tvLb.setBackgroundColor(context.getColor(R.color.white))
            val tvKg = popup.tvKg
            tvKg.setTextColor(context.getColor(R.color.black))
            tvKg.setBackgroundColor(context.getColor(R.color.white))
            if (fragment.isMetric) {
                tvKg.setTextColor(context.getColor(R.color.white))
                tvKg.setBackgroundResource(R.drawable.bg_check)
            } else {
                tvLb.setTextColor(context.getColor(R.color.white))
                tvLb.setBackgroundResource(R.drawable.bg_check)
            }

            // Each listener gets the fragment and this window; tag 0 is bound to the lb option and
            // tag 1 to the kg option.
            ViewUtils.setOnClick(tvLb, UnitToggleClickListener(fragment, popupWindow, 0))
            ViewUtils.setOnClick(tvKg, UnitToggleClickListener(fragment, popupWindow, 1))

            // Opens the popup just below the anchor, lined up with its left edge.
            popupWindow.showAsDropDown(anchor)
        }
    }

    /**
     * Pairs with the registration in onStart, so ad events are only received while the fragment is
     * started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Drops the host reference taken in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so registration happens
        // only when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
