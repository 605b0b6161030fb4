package app.util

import android.os.SystemClock
import android.view.View

/**
 * Visibility and click helpers, called both as ViewUtils.f(view) and as view.f().
 */
object ViewUtils {
    // Taps on the same view closer together than this are dropped.
    private const val CLICK_INTERVAL_MS = 500L

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /**
     * Debounced click: a repeated tap on the same view within CLICK_INTERVAL_MS runs the action
     * only once.
     */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL_MS) {
                lastClick = now
                action(v)
            }
        }
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setOnClick(this, action)
