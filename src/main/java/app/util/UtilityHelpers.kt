/*
 * Stateless helpers: they map 1-based codes to names, convert between Android view visibility and
 * 1-based visibility codes, and build small strings that they return or pass to a logger, a
 * preferences object or a map. Functions that take a StringBuilder append to the caller's builder
 * and return its whole contents, so earlier text is kept. The visibility helpers share one
 * encoding: 1 removed, 2 visible, 3 gone, 4 invisible, as used by toFinalStateName,
 * applyVisibility, convertVisibility and getViewState.
 */
package app.util

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewLabel
import app.achievement.StepReportFragment
import com.applovin.impl.kc
import com.applovin.impl.oj
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.t_2
import com.applovin.mediation.MaxAdListener
import com.google.android.gms.internal.ads.zzea
import com.google.protobuf.CodedOutputStream
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

object UtilityHelpers {

    /**
     * The multiply comes before the integer division, so the fraction is dropped only once: factor
     * 3, mx 10, my 4 and bx 5 give 5 + 30 / 4 = 12. A my of 0 throws ArithmeticException, and a
     * product outside the Int range wraps.
     */
    fun scaleWithOffset(factor: Int, mx: Int, my: Int, bx: Int): Int = bx + (mx * factor) / my

    /**
     * The int is appended in decimal to msg before the text and the tag go to zzea.zzf.
     */
    fun logWithPrefix(msg: String, req: Int, tag: String) = zzea.zzf(tag, msg + req)

    /**
     * Codes start at 1. A 0 or any other unlisted value gives the four-letter string "null", not a
     * null reference.
     */
    fun toRegistrationStateName(value: Int) = when (value) {
        1 -> "ATTEMPT_MIGRATION"
        2 -> "NOT_GENERATED"
        3 -> "UNREGISTERED"
        4 -> "REGISTERED"
        5 -> "REGISTER_ERROR"
        else -> "null"
    }

    fun toChangeTypeName(value: Int) = when (value) {
        1 -> "NONE"
        2 -> "ADDING"
        3 -> "REMOVING"
        else -> "null"
    }

    fun toFinalStateName(value: Int) = when (value) {
        1 -> "REMOVED"
        2 -> "VISIBLE"
        3 -> "GONE"
        4 -> "INVISIBLE"
        else -> "null"
    }

    fun toStatusName(value: Int) = when (value) {
        1 -> "OK"
        2 -> "BAD_CONFIG"
        else -> "null"
    }

    /**
     * Uses the same codes as toStatusName and adds code 3.
     */
    fun toErrorStatusName(value: Int) = when (value) {
        1 -> "OK"
        2 -> "BAD_CONFIG"
        3 -> "AUTH_ERROR"
        else -> "null"
    }

    /**
     * Applies a 1-based visibility code, and the subtraction shifts it to the ordinals below. A
     * value outside 1 to 4 leaves the view unchanged. For example, a getViewState result of 4
     * gives ordinal 3 and sets INVISIBLE.
     */
    fun applyVisibility(value: Int, view: View) {
        // Ordinals: 0 removed, 1 visible, 2 gone, 3 invisible
        when (value - 1) {
            0 -> {
                // A view with no parent has nothing to be removed from, so removal is skipped.
                val container = view.parent as ViewGroup?
                if (container != null) {
                    // The isLoggable check avoids building the message text when verbose logging
                    // for this tag is off.
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $view from container " +
                                    container
                        )
                    }
                    container.removeView(view)
                }
            }

            1 -> {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to VISIBLE"
                    )
                }
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to GONE"
                    )
                }
                view.visibility = View.GONE
            }
            3 -> {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to INVISIBLE"
                    )
                }
                view.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Never returns 1, because no View visibility means removed; that code only goes the other
     * way, into applyVisibility.
     */
    fun convertVisibility(newVisibility: Int): Int {
        when (newVisibility) {
            View.VISIBLE -> {
                return 2
            }
            View.INVISIBLE -> {
                return 4
            }
            View.GONE -> {
                return 3
            }
            else -> {
                throw IllegalArgumentException("Unknown visibility $newVisibility")
            }
        }
    }

    fun getViewState(view: View): Int {
        // A visible view at zero alpha cannot be seen, so it counts as invisible (4). A view at
        // alpha 0 that is GONE still maps to 3.
        if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            return 4
        }
        return convertVisibility(view.visibility)
    }

    fun sumSizes(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int
    ): Int {
        // computeUInt32SizeNoTag gives the varint byte count of first, from 1 to 5. First 300
        // needs two bytes, so sumSizes(300, 1, 2, 3) returns 8, and a negative first counts as 5
        // bytes.
        return second + third + fourth + CodedOutputStream.computeUInt32SizeNoTag(
            first
        )
    }

    /**
     * The duration is converted to milliseconds first, so 5 SECONDS passes 5000 with the key to
     * oj.a.
     */
    fun createTimeParameter(unit: TimeUnit, duration: Long, key: String) =
        oj.a(key, unit.toMillis(duration))

    fun getExtraParameter(obj: k_2,
                          extra: String) =
        obj.g0().getExtraParameters()[extra]

    fun appendRecyclerView(recyclerView: RecyclerView,
                           info: StringBuilder): String {
        info.append(RecyclerViewLabel.of(recyclerView))
        return info.toString()
    }

    fun appendMediationInfo(
        getInitializationInfo: com.applovin.impl.mediation.g_2,
        builder: StringBuilder,
        path: String,
        extraInfo: Bundle
    ): String {
        builder.append(com.applovin.impl.mediation.g_2.c(getInitializationInfo))
        builder.append(path)
        builder.append(extraInfo)
        return builder.toString()
    }

    fun concatWithInt(msg: String, req: Int) =
        msg + req

    @JvmStatic
    fun concatWithIntAndString(msg: String, req: Int, message: String) =
        msg + req + message

    fun concatWithTwoInts(msg: String, req: Int, message: String, handler: Int) =
        msg + req + message + handler

    fun concatWithFragment(msg: String, message: Fragment, handler: String): String {
        return msg + message + handler
    }

    fun concatStrings(a: String, b: String) = a + b

    fun appendLongAndString(
        sb: StringBuilder,
        hasInitializationPolicy: Long,
        path: String
    ): String {
        sb.append(hasInitializationPolicy)
        sb.append(path)
        return sb.toString()
    }

    /**
     * Joins items with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c", an empty list
     * gives "", and a null item appears as "null". An item that is not a CharSequence throws
     * ClassCastException.
     */
    fun joinWithComma(indices: List<*>): String {
        val builder = StringBuilder()
        val iterator = indices.iterator()
        if (iterator.hasNext()) {
            while (true) {
                builder.append((iterator.next() as CharSequence?))
                if (!iterator.hasNext()) {
                    break
                }
                builder.append(',')
            }
        }
        return builder.toString()
    }

    /**
     * Returns the StringBuilder itself rather than a String, so the caller can keep appending.
     */
    fun newConcatenation(
        string: String,
        method: String
    ) = StringBuilder().append(string).append(method)
    /**
     * Returns normally only for null; any other argument throws ClassCastException.
     */
    fun throwIfNotNull(friendlyObstructions: Any?) {
        if(friendlyObstructions != null) {
            throw ClassCastException()
        }
    }

    fun logWithIntAndMessage(
        ad: String,
        ordinal: Int,
        tag: String
    ) {
        kc.d(tag, ad + ordinal)
    }

    /**
     * Color.rgb packs the channels with full alpha, so (255, 0, 0) stores 0xFFFF0000 as an Int.
     * Any existing value under key is replaced.
     */
    fun putColor(r: Int, g: Int, b: Int, payload: HashMap<String, Int>, key: String) {
        payload.put(key, Color.rgb(r, g, b))
    }

    /**
     * If redKey and blueKey are equal, the second put wins and the map holds blue.
     */
    fun putTwoInts(
        color: Int,
        payload: HashMap<String, Int>,
        redKey: String,
        blue: Int,
        blueKey: String
    ) {
        payload.put(redKey, color)
        payload.put(blueKey, blue)
    }

    fun addColor(
        fragment: StepReportFragment,
        id: Int,
        selectedIds: ArrayList<Int>
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached. The
        // resource id is resolved to a color int before it is added.
        val color = fragment.requireContext().getColor(id);
        selectedIds.add(color)
    }

    /**
     * The key and the joined text go to prefs.a, and putConcatenated and putListenerInfo follow
     * the same pattern.
     */
    fun putPrefixed(
        prefix: String,
        message: String,
        prefs: t_2,
        key: String
    ) {
        prefs.a(key, prefix + message)
    }

    fun logPrefixed(
        prefix: String,
        staleAge: String,
        tag: String
    ) {
        kc.d(tag, prefix + staleAge)
    }

    fun putConcatenated(
        prefix: String,
        staleAge: String,
        message: String,
        prefs: t_2,
        key: String
    ) {
        prefs.a(key, prefix + staleAge + message)
    }

    fun putListenerInfo(
        sb: StringBuilder,
        listener: MaxAdListener,
        prefs: t_2,
        key: String
    ) {
        // The listener is appended through its toString to the caller's builder, and then the
        // whole builder text is passed on.
        sb.append(listener)
        prefs.a(key, sb.toString())
    }

    fun isDateEqual(
        dateMillis: Long,
        visibilityTracker: SimpleDateFormat,
        dateString: String
    ): Boolean {
        // The comparison is on formatted text, so it matches at the pattern's granularity: with
        // "yyyy-MM-dd", any time on that day equals the date string. format(Object) takes the Long
        // as epoch milliseconds.
        val s = visibilityTracker.format(dateMillis)
        return dateString == s
    }

    fun getStepDate(stepsData: StepsData, format: SimpleDateFormat): String =
        format.format(stepsData.currentDate)

    /**
     * A null goalData throws NullPointerException, and an index outside listStep throws.
     */
    fun getGoalStep(goalData: GoalData?, index: Int): Int = goalData!!.listStep[index]

    /**
     * Multiplies the number in value by factor as Floats and gives the product as text; text that
     * is not a number throws.
     */
    @JvmStatic
    fun convert(value: String, factor: Float): String = (value.toFloat() * factor).toString()

    @JvmStatic
    fun moveCursorToEnd(input: EditText) {
        // Setting both ends of the selection to the text length puts the caret after the last
        // character.
        input.setSelection(input.text.length)
    }
}
