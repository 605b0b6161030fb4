/*
 * Exercises the settings screen, the profile editor it opens and the rating sheet under
 * Robolectric. Profile data is seeded straight into the "data" shared preferences and read back
 * through the screens' bindings and AppPrefs. The tests follow it across screens through the
 * intents each click starts. The rating tests swap in a counting fake review manager and a
 * ReviewInfo from it before any star is tapped. That way they can count whether the review flow
 * launched. Clicks on the same view are spaced by idling the main looper.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialog.AppPrefs
import app.rating.ReviewDialogFragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.AboutActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileSettingActivity
import com.norbefen.steptracker.stepcounter.calorieburner.fragment.SettingsFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Play's review service doesn't run here: the library's fake, counting launched review flows. */
    class RecordingReviewManager(activity: Activity) : FakeReviewManager(activity) {
        // Counts each launch, then lets the library's fake complete its task as usual.
        var launched = 0
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
            launched++
            return super.launchReviewFlow(activity, info)
        }
    }

    // What onboarding stores: name, height, weight and gender 0 (female).
    private fun onboard() {
        // commit writes synchronously, so the screens built next already read these values.
        app.getSharedPreferences("data", 0).edit().putString("valueFirstName", "Ann")
            .putFloat("valueFirstHeight", 165f).putFloat("valueFirstWeight", 60f).putInt("valueFirstGender", 0).commit()
    }

    // Taps on one view closer than 500 ms apart are dropped.
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * SettingsFragment is built as an activity, so setup runs its whole create-to-resume cycle.
     */
    private fun settings() = Robolectric.buildActivity(SettingsFragment::class.java).setup().get()

    /**
     * Returns the resource id the view's drawable was created from, so the gender icon can be
     * compared by id.
     */
    private fun imageOf(v: android.widget.ImageView) = shadowOf(v.drawable).createdFromResId

    private fun openRatingSheet(s: SettingsFragment): ReviewDialogFragment {
        s.binding.reRate.performClick()
        idle()
        // The sheet is looked up by the "Rate" tag it is shown under; the idle before lets the
        // transaction commit.
        return s.supportFragmentManager.findFragmentByTag("Rate") as ReviewDialogFragment
    }

    @Test
    fun settingsShowsTheProfileSavedAtOnboarding() {
        onboard()
        val s = settings()
        assertEquals("Ann", s.binding.tvSummary.text.toString())
        assertEquals("60.0 kg", s.binding.tvWeight.text.toString())
        // Gender 0 from onboarding maps to the female icon.
        assertEquals(R.drawable.female_big, imageOf(s.binding.ivGender))
        assertEquals(View.VISIBLE, s.binding.reRate.visibility)
    }

    @Test
    fun editedProfileShowsOnBothScreensAndAfterRestart() {
        onboard()
        val s = settings()
        s.binding.tvEdit.performClick()
        // The editor is built from the intent the edit click started, so it opens with what that
        // intent carries.
        val p = Robolectric.buildActivity(ProfileSettingActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
        assertEquals("Ann", p.binding.nameEdit.text.toString())
        assertEquals("165.0", p.binding.etHeight.text.toString())
        assertEquals("60.0", p.binding.etWeight.text.toString())
        assertEquals("Female", p.binding.tvChooseGender.text.toString())
        // The weight row opens the kg/lb popup, which switches the unit and converts the number once.
        for ((option, shown) in listOf(R.id.tvFirst to "132.28 Lb", R.id.tvSecond to "60.0 Kg")) {
            // Each round starts with an idle so the second click on the weight row is not dropped
            // as a double tap.
            idle()
            p.binding.linWeight.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(option).performClick()
            // 60 kg times about 2.2046 is 132.28 lb; converting back gives 60.0 kg, so the round
            // trip keeps the value.
            assertEquals(shown, "${p.binding.etWeight.text} ${p.binding.tvUnit.text}")
        }

        p.binding.nameEdit.setText("Bob")
        p.binding.tvChooseGender.performClick()
        assertEquals("Male", p.binding.tvChooseGender.text.toString())
        // A blank weight is refused with a message; nothing is saved and the screen stays.
        p.binding.etWeight.setText("")
        p.binding.tvSave.performClick()
        // Gender was toggled on screen, but the stored value is still 0, which shows the refused
        // save wrote nothing.
        assertEquals(listOf("Please fill in all fields", 0), listOf(ShadowToast.getTextOfLatestToast(), AppPrefs.getFirstGender(app)))
        assertFalse(p.isFinishing)
        idle()
        p.binding.etHeight.setText("180")
        p.binding.etWeight.setText("80")
        p.binding.tvSave.performClick()
        idle()
        // The idle lets the save's posted work run before the editor and the settings screen are
        // checked.
        assertTrue(p.isFinishing)
        // The settings screen below took the new values from the "loadSetting" broadcast.
        assertEquals("Bob", s.binding.tvSummary.text.toString())
        assertEquals("80.0 kg", s.binding.tvWeight.text.toString())
        assertEquals(R.drawable.male_big, imageOf(s.binding.ivGender))

        // A restart reads them back: male is 1, as onboarding stores it.
        assertEquals(1, AppPrefs.getFirstGender(app))
        // A fresh editor with no intent extras reads everything from preferences, so it shows what
        // was saved.
        val again = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        assertEquals("Bob", again.binding.tvName.text.toString())
        assertEquals("Male", again.binding.tvGenderValue.text.toString())
        assertEquals("180.0", again.binding.tvHeightValue.text.toString())
        assertEquals("80.0 kg", again.binding.tvWeightValue.text.toString())
        assertEquals("Bob", settings().binding.tvSummary.text.toString())
    }

    @Test
    fun languageAboutShareAndPolicyOpen() {
        val s = settings()
        s.binding.reLanguage.performClick()
        val language = shadowOf(s).nextStartedActivity
        assertTrue(language.component!!.className.endsWith(".activity.LanguageActivity"))
        // The default passed is true, so reading false proves the settings screen sets the flag
        // explicitly.
        assertFalse(language.getBooleanExtra("from_splash", true))

        s.binding.reAbout.performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
        assertEquals("Version 1.0.5", about.binding.tvVersion.text.toString())
        about.binding.ivBack.performClick()
        assertTrue(about.isFinishing)

        s.binding.reShare.performClick()
        val chooser = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent under EXTRA_INTENT; its text must end with an id
        // parameter naming this package.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))

        s.binding.rePolicy.performClick()
        val policy = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https", policy.data!!.scheme)
    }

    @Test
    fun fiveStarsRequestTheReviewFlow() {
        val s = settings()
        val sheet = openRatingSheet(s)
        val play = RecordingReviewManager(s)
        // The fake is injected after the sheet is shown and before any tap, so submit uses it; its
        // task already holds its result.
        sheet.reviewManager = play
        sheet.reviewInfo = play.requestReviewFlow().result
        sheet.binding.fifthStar.performClick()
        sheet.binding.submitButton.performClick()
        idle()
        // Five stars launch the review flow exactly once. They also mark the app rated and remove
        // both the sheet and the rate row.
        assertEquals(1, play.launched)
        assertTrue(AppPrefs.isRated(s))
        assertNull(s.supportFragmentManager.findFragmentByTag("Rate"))
        assertEquals(View.GONE, s.binding.reRate.visibility)
    }

    @Test
    fun laterKeepsTheRateRowAndFewerStarsCloseTheSheet() {
        val s = settings()
        var sheet = openRatingSheet(s)
        // Later dismisses the sheet without marking the app rated, so the row stays to reopen it.
        sheet.binding.laterButton.performClick()
        idle()
        assertNull(s.supportFragmentManager.findFragmentByTag("Rate"))
        assertFalse(AppPrefs.isRated(s))
        assertEquals(View.VISIBLE, s.binding.reRate.visibility)

        sheet = openRatingSheet(s)
        val play = RecordingReviewManager(s)
        sheet.reviewManager = play
        sheet.reviewInfo = play.requestReviewFlow().result
        sheet.binding.thirdStar.performClick()
        // Three stars change the sheet's title before anything is submitted.
        assertEquals(app.getString(R.string.rate_title_good), sheet.binding.titleText.text.toString())
        sheet.binding.submitButton.performClick()
        idle()
        // Three stars never reach the review flow; submitting still thanks the user and counts as
        // rated, hiding the row.
        assertEquals(0, play.launched)
        assertEquals(app.getString(R.string.thanks_for_your_review), ShadowToast.getTextOfLatestToast())
        assertNull(s.supportFragmentManager.findFragmentByTag("Rate"))
        assertTrue(AppPrefs.isRated(s))
        assertEquals(View.GONE, s.binding.reRate.visibility)
    }
}
