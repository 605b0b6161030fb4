/*
 * Base for the app's screens: subclasses supply a binding and set up views, while this class
 * handles full-screen system UI, language and the resume-ad switches. onCreate is final and runs
 * window flags, super, language, inflateBinding, setContentView, then setupViews.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.util.LocaleHelper
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppResumeManager

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    var stopped = false
    lateinit var binding: VB

    abstract fun setupViews()

    // Sticky immersive full screen with hidden status and navigation bars
    open fun fullScreenImmersive(view: View) {
        view.systemUiVisibility = 5638
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate; onResume and later focus changes overwrite
        // them with other values.
        window.decorView.systemUiVisibility = 5126
        super.onCreate(savedInstanceState)
        LocaleHelper.applyLanguage(this)

        binding = inflateBinding(layoutInflater)

        setContentView(binding.root)
        // setupViews runs after setContentView, so subclasses can use binding and its views there.
        setupViews()

        if (!Admob.getInstance().isLoadFullAds) {
            AppResumeManager.getInstance().disableAppResume()
        } else {
            AppResumeManager.getInstance().enableAppResume()
        }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = 4098

        // Classes whose name contains "RunningAndBiking" have the app-open ad turned off. All
        // other classes have it turned on.
        if (this::class.java.name.contains("RunningAndBiking")) {
            AppResumeManager.getInstance().disableForActivity(this::class.java)
        } else {
            AppResumeManager.getInstance().enableForActivity(this::class.java)
        }

        // The app-wide resume switch is re-checked on each resume, not only in onCreate, so a flag
        // change made while another screen was shown applies here.
        if (!Admob.getInstance().isLoadFullAds) {
            AppResumeManager.getInstance().disableAppResume()
        } else {
            AppResumeManager.getInstance().enableAppResume()
        }
    }

    // Closes the screen with a fade in and a slide out.
    fun addFadeFinishSlideAnim() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive mode is re-applied whenever the window regains focus, through the open
            // fullScreenImmersive so subclasses can change it.
            window?.let { fullScreenImmersive(it.decorView) }
        }
    }
}
