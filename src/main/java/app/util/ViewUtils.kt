package app.util

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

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

    /** Hides the soft keyboard from the window of view (without a view: of the activity's focused view). */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        val token = (view ?: (context as? Activity)?.currentFocus)?.windowToken ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setOnClick(this, action)
