/*
 * Robolectric tests walking the first-run screens in the order a new user meets them: language,
 * intro pages, permission rows, then the profile. They drive the real activities through their
 * bindings, read results from the data shared preferences, and check which activity each screen
 * starts next. Flags such as FirstPer and valueIsGender are seeded with commit() to reach the
 * returning-user branches.
 */
package firstrun

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GuideViewHolder
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.IntroActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// First run: language, intro, permissions, profile, as a new user goes through them.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirstRunTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready when it returns.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Advances the main-looper clock by ms, running tasks posted with delays up to that long.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Drawables are compared by the resource id they were loaded from, read through the shadow.
     */
    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Each call takes the next started activity off Robolectric's queue, so a second call will not
     * see the same one; it is null when nothing was started.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun pickingALanguageEnablesDoneAndAppliesIt() {
        val activity = start(LanguageActivity::class.java,
            Intent(app, LanguageActivity::class.java).putExtra("from_splash", true))
        val done = activity.binding.doneButton
        // Opened from the splash, Done is disabled until a row is chosen.
        assertFalse(done.isEnabled)

        val list = activity.binding.languageList
        // Row 1 is Spanish, as the next line asserts; row 0 is used below to check the unselected
        // icon.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Spanish", row.findViewById<TextView>(R.id.name_text).text)
        row.performClick()
        // Idling lets the list rebind before the icons and the button are read.
        idle()
        assertTrue(done.isEnabled)
        assertEquals(R.drawable.ic_check,
            resId(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.check_icon)))
        assertEquals(R.drawable.ic_circle_check,
            resId(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.check_icon)))

        done.performClick()
        // Done stores the code under KEY_LANGUAGE and applies the locale to this activity's
        // configuration before starting the intro.
        assertEquals("es", data.getString("KEY_LANGUAGE", null))
        assertEquals("es", activity.resources.configuration.locales[0].language)
        assertEquals(IntroActivity::class.java.name, nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    private fun IntroActivity.page(i: Int): String {
        idle()
        // ViewPager2 keeps its pages in an inner RecyclerView that is its first child, hence
        // getChildAt(0).
        val pages = binding.pager.getChildAt(0) as RecyclerView
        return (pages.findViewHolderForAdapterPosition(i) as GuideViewHolder).binding.title.text.toString()
    }

    @Test
    fun theIntroShowsItsFourPagesInTurnThenThePermissions() {
        val activity = start(IntroActivity::class.java)
        val titles = listOf(R.string.wellcome_step, R.string.step_progress,
            R.string.personalise_activity, R.string.stay_motivated).map { app.getString(it) }
        val dots = activity.binding.run { listOf(dotOne, dotTwo, dotThree, dotFour) }
        // Page i is reached after i clicks of next, and each pass checks the current item, the
        // title and the dots.
        for (i in 0..3) {
            if (i > 0) activity.binding.nextButton.performClick()
            assertEquals(i, activity.binding.pager.currentItem)
            assertEquals(titles[i], activity.page(i))
            // Page 0 skips the selected-dot check.
            if (i > 0) assertEquals(R.drawable.ic_select_dots, resId(dots[i]))
            // (i + 1) % 4 is the following dot, wrapping to dot 0 on page 3, and it must show as
            // unselected.
            assertEquals(R.drawable.ic_pager_dots, resId(dots[(i + 1) % 4]))
            assertNull(nextStarted(activity))
        }
        // One more click past the last page leaves the intro for the permissions screen.
        activity.binding.nextButton.performClick()
        assertEquals(PermissionActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun aReturningUserGoesFromTheIntroStraightToMain() {
        // commit() writes synchronously, so the intro sees both flags when it starts.
        data.edit().putBoolean("FirstPer", true).putInt("valueIsGender", 2).commit()
        val activity = start(IntroActivity::class.java)
        // Three clicks reach the last page and the fourth leaves the intro.
        repeat(4) { activity.binding.nextButton.performClick() }
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun grantingOrDenyingEachPermissionRowUpdatesItsIcon() {
        // Notifications start disabled, so the notification row begins unchecked like the other
        // two.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = start(PermissionActivity::class.java)
        val b = activity.binding
        val rows = listOf(
            Triple(b.ivSwitchAccessToPhysical, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), activity.activityRecognitionRequestCode),
            Triple(b.ivLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), activity.locationRequestCode),
            Triple(b.ivNotification, arrayOf(Manifest.permission.POST_NOTIFICATIONS), activity.notificationRequestCode))
        // Each row starts as the empty box, shows the disabled image once its request is sent, and
        // a check once the result grants it.
        for ((icon, permissions, code) in rows) {
            assertEquals(R.drawable.ic_box, resId(icon))
            icon.performClick()
            // Only the last requested permission is compared, which for the location row is the
            // coarse one.
            assertEquals(permissions.last(), shadowOf(activity).lastRequestedPermission.requestedPermissions.last())
            assertEquals(R.drawable.img_per_disable, resId(icon))
            // The shadow grants the permissions before the result is delivered, so the activity's
            // own check agrees with the result.
            shadowOf(app).grantPermissions(*permissions)
            if (code == activity.notificationRequestCode) {
                // For the notification row the notification manager is also switched on before the
                // result arrives.
                shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
            }
            // The result is delivered by hand because Robolectric shows no system permission
            // dialog.
            activity.onRequestPermissionsResult(code, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
            assertEquals(R.drawable.ic_check, resId(icon))
        }
        // With all three rows granted, the bottom button reads continue.
        assertEquals(app.getString(R.string._continue), b.tvGo.text)

        // A denial the system will no longer ask about leads to the app's settings page.
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        idle()
        b.ivSwitchAccessToPhysical.performClick()
        assertEquals(R.drawable.img_per_disable, resId(b.ivSwitchAccessToPhysical))
        // The native ad container is hidden while the request is pending and shown again once the
        // settings page opens.
        assertEquals(View.GONE, b.nativeContainer.visibility)
        activity.onRequestPermissionsResult(activity.activityRecognitionRequestCode,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // After that denial the activity shows its own AlertDialog, whose positive button opens
        // the app's details settings.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(View.VISIBLE, b.nativeContainer.visibility)
    }

    @Test
    fun continueGoesToTheProfileUnlessItIsFinished() {
        val first = start(PermissionActivity::class.java)
        // Continue stores FirstPer and, without a finished profile, opens the profile screen.
        first.binding.tvGo.performClick()
        assertTrue(data.getBoolean("FirstPer", false))
        assertEquals(ProfileActivity::class.java.name, nextStarted(first))

        // A finished profile stores 2.
        data.edit().putInt("valueIsGender", 2).commit()
        val again = start(PermissionActivity::class.java)
        again.binding.tvGo.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(again))
    }

    /**
     * Opens the row's unit popup, taps the option by id in the latest PopupWindow, then idles so
     * the conversion runs.
     */
    private fun ProfileActivity.pickUnit(row: View, option: Int) {
        row.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(option).performClick()
        idle()
    }

    @Test
    fun theProfileConvertsUnitsSavesAndOpensMain() {
        val activity = start(ProfileActivity::class.java)
        val b = activity.binding
        b.ivMale.performClick()
        assertEquals(1, data.getInt("valueFirstGender", -1))
        assertEquals(View.VISIBLE, b.ivStrokeMale.visibility)
        assertEquals(View.INVISIBLE, b.ivStrokeFemale.visibility)
        b.tvNext.performClick()
        assertEquals(View.VISIBLE, b.lin2.visibility)
        assertEquals(View.GONE, b.lin1.visibility)

        b.nameEdit.setText("Ann")
        b.etHeight.setText("180")
        b.etWeight.setText("70")
        b.etWeightGoal.setText("60")
        // 180 cm in inches is 180 / 2.54 = 70.866, shown as 70.87.
        activity.pickUnit(b.linHeight, R.id.tvIn)
        assertEquals("In", b.tvHeightUnit.text)
        assertEquals("70.87", b.etHeight.text.toString())
        // Switching to lb converts both weights at about 2.2046 lb per kg: 70 gives 154.32 and the
        // 60 goal gives 132.28.
        activity.pickUnit(b.linWeight, R.id.tvLb)
        assertEquals("Lb", b.tvWeightUnit.text)
        assertEquals("154.32", b.etWeight.text.toString())
        assertEquals("132.28", b.etWeightGoal.text.toString())
        // Back in kg, 154.32 lb rounds to 70.0.
        activity.pickUnit(b.linWeight, R.id.tvKg)
        assertEquals("70.0", b.etWeight.text.toString())

        b.tvNext.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        assertEquals("Ann", data.getString("valueFirstName", null))
        // Height is saved in inches as shown, with isCm false recording that unit, while weight is
        // saved in kg after the switch back.
        assertEquals(70.87f, data.getFloat("valueFirstHeight", -1f))
        assertEquals(70.0f, data.getFloat("valueFirstWeight", -1f))
        assertEquals(60.0f, data.getFloat("valueFirstGoal", -1f))
        // Saving the profile sets valueIsGender to 2.
        assertEquals(2, data.getInt("valueIsGender", -1))
        assertFalse(data.getBoolean("isCm", true))
    }

    @Test
    fun anEmptyOrNonNumericHeightIsRefusedWithAToast() {
        // valueIsGender is seeded with 1, so the checks after each refusal show the save never
        // moved it to 2.
        data.edit().putInt("valueIsGender", 1).commit()
        val activity = start(ProfileActivity::class.java)
        val b = activity.binding
        b.nameEdit.setText("Ann")
        b.etWeight.setText("70")
        b.etWeightGoal.setText("60")
        b.tvNext.performClick()
        // Height is left empty, so next is refused with the fill-all-fields toast and nothing
        // starts.
        assertEquals(app.getString(R.string.firstrun_fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(activity))
        assertEquals(1, data.getInt("valueIsGender", -1))

        // So is a height that is not a number.
        idle()
        // A lone dot is not empty but is no number either, and it is refused the same way.
        b.etHeight.setText(".")
        b.tvNext.performClick()
        assertEquals(app.getString(R.string.firstrun_fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(activity))
        assertEquals(1, data.getInt("valueIsGender", -1))
    }
}
