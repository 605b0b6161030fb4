/*
 * Robolectric tests of the achievements tab. A plain host activity adds the fragment, and the Room
 * database is seeded with three step days and a walk. The tests check badge colours and the total
 * on each tab, the badge dialog's share, continue and close paths, and the reload on a local
 * broadcast. One test runs under MainActivity and checks the prompt shown when storage permission
 * is missing. After each test the shared database instance is closed and cleared.
 */
package achievement

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.achievement.AchievementFragment
import app.achievement.FragmentListener
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import databinding.DialogAchievementBinding
import databinding.StatsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** A plain host with the app theme, as MainActivity hosts the tab (it must be a FragmentListener). */
class AchievementHost : AppCompatActivity(), FragmentListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and any inflation, so the fragment's layout
        // resolves the app's theme attributes.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // A generated id gives the container something the fragment transaction can target without
        // a layout file.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // commitNow adds the fragment synchronously, so it is attached by the time setup() returns
        // and start() can find it.
        supportFragmentManager.beginTransaction().add(container.id, AchievementFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AchievementFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabaseProvider.getDatabase(app)!!
    private val day = 86_400_000L
    private val firstDay = 1_700_049_600_000L // noon, so each row falls on its own day

    @After
    fun closeDatabase() {
        // Clearing the static instance as well as closing it keeps the next test from reaching a
        // closed database.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    // 4000 + 5000 + 3500 steps on three days and a 2000-step walk on a fourth: 14500 steps, 4 days.
    private fun fillDatabase() {
        listOf(4000, 5000, 3500).forEachIndexed { i, steps ->
            db.getStepsDao().insert(StepsData(steps = steps, currentDate = firstDay + i * day))
        }
        db.getRunningDao().AddRunningBiking(RunningAndBiking(steps = 2000, style = 0, timeEnd = firstDay + 3 * day))
    }

    private fun start(): Pair<AchievementHost, AchievementFragment> {
        val host = Robolectric.buildActivity(AchievementHost::class.java).setup().get()
        // single() fails the test unless the host holds exactly one fragment.
        return host to host.supportFragmentManager.fragments.single() as AchievementFragment
    }

    private val StatsBinding.badges
        get() = listOf(ivBadge1, ivBadge2, ivBadge3, ivBadge4, ivBadge5, ivBadge6, ivBadge7, ivBadge8)

    /**
     * The cast throws if a badge's drawable is not a GradientDrawable, and color!! throws if no
     * solid colour was set on it.
     */
    private fun color(view: ImageView) = (view.drawable as GradientDrawable).color!!.defaultColor

    private fun openDialog(fragment: AchievementFragment): Pair<Dialog, DialogAchievementBinding> {
        // The click opens the dialog; idling the main looper runs anything it posted before
        // getLatestDialog is read.
        fragment.binding.linShowBadge.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The !! fails the test if the dialog was shown without the fragment keeping its binding.
        return dialog to fragment.dialogBinding!!
    }

    @Test
    fun badgesPassedByTheStoredStepsAndDaysAreReached() {
        fillDatabase()
        val (_, fragment) = start()
        val screen = fragment.binding
        // Reached badges take achievement_steps on the steps tab and achievement_days on the days
        // tab.
        val reached = app.getColor(R.color.achievement_steps)
        assertEquals("14500", screen.tvTotalValue.text.toString())
        // 3000, 7000, 10000 and 14000 are passed; 20000 and up are not.
        assertEquals(List(4) { true } + List(4) { false }, screen.badges.map { color(it) == reached })

        // The days tab recolours the same eight badge views and shows the total with a D suffix.
        screen.linTabDays.performClick()
        val reachedDay = app.getColor(R.color.achievement_days)
        assertEquals("4D", screen.tvTotalValue.text.toString())
        // 1 and 3 days are passed; 7 days and up are not.
        assertEquals(List(2) { true } + List(6) { false }, screen.badges.map { color(it) == reachedDay })
    }

    @Test
    fun shareHandsThePngOfTheBadgeToAChooser() {
        fillDatabase()
        val (host, fragment) = start()
        val (dialog, view) = openDialog(fragment)
        assertEquals(app.getString(R.string.congratulations_steps, "14500"), view.tvMessage.text.toString())
        // The ad container stays hidden while the dialog is open; the close test checks that it
        // comes back.
        assertEquals(View.GONE, fragment.binding.adContainer.visibility)

        view.btnShare.performClick()
        // Sharing dismisses the dialog before the chooser starts.
        assertFalse(dialog.isShowing)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1005, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // getParcelableExtra without a class argument is deprecated on newer APIs, hence the
        // suppressions.
        @Suppress("DEPRECATION")
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        // The provider's "cache" root is the cache folder, where the badge is written.
        assertEquals(listOf("cache", "imageShare.png"), uri.pathSegments)
        val png = java.io.File(app.cacheDir, "imageShare.png").readBytes()
        // In every PNG file, bytes 1 to 3 read PNG after the leading signature byte, so this
        // checks that a real image was written.
        assertEquals("PNG", String(png, 1, 3))
    }

    @Test
    fun continueTurnsTheFirstDaysDialogToTheSharedViewAndCloseClosesIt() {
        fillDatabase()
        val (_, fragment) = start()
        fragment.binding.linTabDays.performClick()
        val (dialog, view) = openDialog(fragment)
        // The first days dialog asks to continue first and captures nothing yet.
        assertEquals(View.VISIBLE, view.contentLayout.visibility)
        assertEquals(null, fragment.bitmap)

        view.btnContinue.performClick()
        // Idling after Continue lets anything the click posted run before the view and the bitmap
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.contentLayout.visibility)
        assertEquals("4D", view.titleText.text.toString())
        assertNotNull(fragment.bitmap)

        view.btnClose.performClick()
        assertFalse(dialog.isShowing)
        // Closing the dialog shows the ad container again.
        assertEquals(View.VISIBLE, fragment.binding.adContainer.visibility)
    }

    @Test
    fun choosingTheTabReloadsTheRowsAndCountsTheDaysAfresh() {
        fillDatabase()
        val (_, fragment) = start()
        fragment.binding.linTabDays.performClick()
        assertEquals("4D", fragment.binding.tvTotalValue.text.toString())

        // Two of the step days are moved onto the first one, and the tab is chosen again.
        val steps = db.getStepsDao()
        // drop(1) leaves the first row in place. Moving the other two onto firstDay leaves one
        // step day plus the walk's day, so the count falls from 4D to 2D.
        steps.getAll().drop(1).forEach { it.currentDate = firstDay; steps.update(it) }
        // The loadAchievement local broadcast makes the fragment read the rows again; without that
        // reload the total would stay 4D.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("loadAchievement"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2D", fragment.binding.tvTotalValue.text.toString())
    }

    @Test
    fun withoutStoragePermissionTheAppsOwnPromptShowsInstead() {
        // Location and activity recognition are granted up front, so storage is the only
        // permission left ungranted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().single()
        // Storage is asked for up to API 32; no storage permission is granted here.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        // The finally block puts SDK_INT back even if the click throws, so the faked level does
        // not carry into other tests.
        try {
            fragment.binding.linShowBadge.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertTrue(main.secondaryPermissionDialog!!.isShowing)
        // The fragment's own badge dialog never opens while the permission is missing.
        assertNull(fragment.dialog)
    }
}
