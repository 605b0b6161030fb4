/*
 * Turns a step count into calories, kilometres and a walking time using fixed per-step factors. US
 * format symbols keep a dot as the decimal separator whatever the device locale.
 */
package app.dialog

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FormatUtils {

    //get calories
    fun stepsToCalories(steps: Int): Double {
        val caloriesPerStep = 0.04
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("##.##", symbols)
        // Formatting to at most two decimals and parsing back rounds the result; for example, 1234
        // steps give 49.36.
        return decimalFormat.format(steps * caloriesPerStep).toDouble()
    }

    //get distance
    fun formatDistance(steps: Int): String {
        var distanceText = ""
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("##.##", symbols)
        try {
            // Uses 78 cm per step, so 10000 steps give 7.8, printed as "7.8".
            val km = steps * 78 / 100000f
            distanceText = decimalFormat.format(km)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return distanceText
    }

    fun formatDuration(steps: Int): String {
        // Steps are divided by 1.66 to get seconds; for example 10000 gives 6024 seconds,
        // printed as "01h 40m".
        val totalSecs = (steps / 1.66).toInt()
        val minutes = Math.floor(((totalSecs % 3600) / 60).toDouble()).toInt()
        val hours = Math.floor((totalSecs / 3600).toDouble()).toInt()
        val htxt = if (hours < 10) "0" else ""
        val mtxt = if (minutes < 10) "0" else ""
        return "$htxt$hours" + "h " + "$mtxt$minutes" + "m"
    }
}
