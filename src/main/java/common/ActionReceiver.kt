/*
 * Acts as a BroadcastReceiver whose behaviour is fixed by the kind given at construction; kind and
 * target are its only state. Each onReceive casts target to the type that kind expects and acts on
 * it, so a mismatched pair fails with ClassCastException when a broadcast arrives. The branches
 * refresh watchers and screens, pass intents to a handler, restart a custom-tab activity, fan
 * broadcasts out to locally registered receivers, track screen state, react to install-status
 * broadcasts, and update a step and calorie display. Several branches use intent!!, so a null
 * intent throws there.
 */
package common

import com.google.android.play.core.install.model.InstallStatus
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import app.achievement.LocationMapFragment
import app.dialog.AppPrefs
import app.dialog.InAppUpdateManager
import app.profile.listeners.MainStartupTask
import app.profile.listeners.SplashNavigator
import app.util.UtilityHelpers
import broadcast.LocalReceiverRegistry
import broadcast.ScreenStateTracker
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import com.norbefen.steptracker.stepcounter.calorieburner.fragment.SettingsFragment
import com.google.android.play.core.install.InstallState
import intents.IntentHandler
import registry.UpdateListenerRegistry
import app.util.ViewUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Suppress("ComplexCondition", "ComplexMethod", "LongMethod")
class ActionReceiver(@JvmField val kind: Int, @JvmField val target: Any) : BroadcastReceiver() {

    /**
     * Takes the same two values in the opposite order and delegates to the primary constructor.
     */
    constructor(target: Any, kind: Int) : this(kind, target)

    companion object {
        // Kind 0, the branch that calls update on a StateWatcher.
        const val DEFAULT_KIND: Int = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> (target as StateWatcher).update()
            1 -> intent?.let { (target as IntentHandler).handle(it) }
            3 -> {
                UtilityHelpers.throwIfNotNull(target)
                throw NullPointerException()
            }
            4 -> (target as CustomTabActivity).finish()
            5 -> {
                val activity = target as CustomTabMainActivity
                val refreshIntent = Intent(activity, CustomTabMainActivity::class.java)
                refreshIntent.action = CustomTabMainActivity.REFRESH_ACTION
                // The URL extra is copied from the incoming intent. CLEAR_TOP with SINGLE_TOP
                // makes an existing instance receive the intent through onNewIntent instead of
                // starting a new one.
                refreshIntent.putExtra(CustomTabMainActivity.EXTRA_URL, intent!!.getStringExtra(CustomTabMainActivity.EXTRA_URL))
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(refreshIntent)
            }
            6 -> {
                val manager = target as LocalReceiverRegistry
                synchronized(manager) {
                    val arrayList = ArrayList<BroadcastReceiver>()
                    // Collects every receiver whose filter has the intent's action, then calls
                    // each with the same context and intent, all while holding the registry's
                    // monitor.
                    for ((key, value) in manager.receivers) {
                        val filter = value as IntentFilter
                        if (filter.hasAction(intent!!.action)) {
                            arrayList.add(key as BroadcastReceiver)
                        }
                    }
                    val size = arrayList.size
                    for (i in 0 until size) {
                        arrayList[i].onReceive(context, intent)
                    }
                }
            }
            // USER_PRESENT sets the flag and SCREEN_OFF clears it; any other action leaves it as
            // it is.
            7 -> if ("android.intent.action.USER_PRESENT" == intent!!.action) {
                (target as ScreenStateTracker).userPresent = true
            } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                (target as ScreenStateTracker).userPresent = false
            }
            8 -> {
                val registry = target as UpdateListenerRegistry
                // Broadcasts about another package are only logged.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                } else {
                    registry.logger.log("List of extras in received intent:")
                    for (key in intent.extras!!.keySet()) {
                        registry.logger.log("Key: %s; value: %s", key, intent.extras!!.get(key))
                    }
                    registry.logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    registry.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    registry.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Builds the install state from the status, byte counts, error code and
                    // package-name extras; each numeric extra defaults to 0 when it is missing.
                    val state = InstallState.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state)
                    synchronized(registry) {
                        // Loops over a copy, so changes to registry.listeners during the callbacks
                        // do not disturb the loop. Every listener must be an InAppUpdateManager,
                        // and only a DOWNLOADED status moves its navigator on.
                        for (listener in HashSet(registry.listeners)) {
                            val manager = listener as InAppUpdateManager
                            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                (manager.installUpdatedListener as SplashNavigator).proceedAfterConsent()
                            }
                        }
                    }
                }
            }
            9 -> {
                val activity = target as MainActivity
                if (!AppPrefs.isRated(activity)) {
                    val countsRate = activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("countsRate", 0)
                    // The rating flow is scheduled, 500 ms later on the current thread's looper,
                    // only when the stored count is 1, 3 or 5 and the app is not yet rated.
                    if (countsRate == 1 || countsRate == 3 || countsRate == 5) {
                        Handler().postDelayed(MainStartupTask(activity, 1), 500L)
                    }
                }
            }
            10 -> {
                val activity = target as RunningAndBikingActivity
                activity.steps = intent!!.getIntExtra("dataStep", 0)
                activity.binding.tvSteps.text = activity.steps.toString()
                // US symbols keep "." as the decimal separator, so the formatted text parses back.
                // For example, 1234 steps give 49.36 kcal, rounded to at most two decimals.
                activity.calories = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(activity.steps.toDouble() * 0.04).toDouble()
                activity.binding.tvCalories.text = activity.calories.toString()
                UtilityHelpers.logWithPrefix("onReceiveSteps: ", activity.steps, "TAG")
            }
            11 -> (target as LocationMapFragment).refresh()
            else -> {
                val fragment = target as SettingsFragment
                fragment.summary = AppPrefs.getFirstName(fragment)
                // The weight is kept as the float's text, for example "70.5".
                fragment.weight = AppPrefs.getFirstWeight(fragment).toString()
                val viewBinding = fragment.binding
                // Gender 0 shows the female image; any other value shows the male one.
                if (AppPrefs.getFirstGender(fragment) == 0) {
                    viewBinding.ivGender.setImageResource(R.drawable.female_big)
                } else {
                    viewBinding.ivGender.setImageResource(R.drawable.male_big)
                }
                if (AppPrefs.isRated(fragment)) {
                    ViewUtils.hide(viewBinding.reRate)
                } else {
                    ViewUtils.show(viewBinding.reRate)
                }
                // The weight with its unit fills the single argument of the format string; a stored
                // -1.0 (no weight) shows as "0 kg", as the screen's own setup shows it.
                viewBinding.tvWeight.text = fragment.getString(R.string.length).format(*arrayOf(if (fragment.weight == "-1.0") "0 kg" else fragment.weight + if (AppPrefs.isKg(fragment)) " kg" else " lb"))
                viewBinding.tvSummary.text = fragment.summary
            }
        }
    }
}
