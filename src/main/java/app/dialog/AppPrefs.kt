/*
 * Stores the app's small settings and onboarding values in one private SharedPreferences file
 * named "data", one key per value, with GoalData objects kept there as JSON strings. Every method
 * opens the file again from the given Context, so callers hold no handle and any Context of the
 * app reaches the same values. Setters write through an editor and, apart from setRated, finish
 * with commit, which writes to disk synchronously. Getters return a fixed default when a key was
 * never written, such as -1 for weights and goals. The keys are plain strings, so renaming one
 * here cuts off values already stored on a device.
 */
package app.dialog

import android.content.Context
import com.google.gson.Gson
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData

object AppPrefs {

    /**
     * Uses apply rather than commit, so the disk write happens in the background. isRated in the
     * same process still sees true at once, because the in-memory map is updated first.
     */
    fun setRated(context: Context) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("rated", true)
        editor.apply()
    }

    /**
     * False until setRated has run once; no method in this object writes false to "rated".
     */
    fun isRated(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("rated", false)
    }

    fun setKg(context: Context, isKg: Boolean) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("isKg", isKg)
        editor.commit()
    }

    /**
     * Defaults to true, so the flag reads true until setKg stores false.
     */
    fun isKg(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("isKg", true)
    }

    /**
     * Returns -1 when setFirstWeight was never called, which lets callers tell an unset weight
     * from a stored one.
     */
    fun getFirstWeight(context: Context): Float {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getFloat("valueFirstWeight", -1f)
    }

    fun setFirstWeight(context: Context, weight: Float) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putFloat("valueFirstWeight", weight)
        editor.commit()
    }

    /**
     * Like getFirstWeight, this gives -1 until setFirstGoal has stored a value.
     */
    fun getFirstGoal(context: Context): Float {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getFloat("valueFirstGoal", -1f)
    }

    fun setFirstGoal(context: Context, goal: Float) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putFloat("valueFirstGoal", goal)
        editor.commit()
    }

    /**
     * Reads the key that setSelectedName writes. Returns an empty string when nothing was stored.
     */
    fun getFirstName(context: Context): String {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getString("valueFirstName", "").toString()
    }

    /**
     * Pairs with getFirstName: both use "valueFirstName".
     */
    fun setSelectedName(context: Context, name: String) {
        val editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        editor.putString("valueFirstName", name)
        editor.commit()
    }

    // The height as typed at onboarding ("valueFirstHeight"); -1 when none was stored.
    fun getFirstHeight(context: Context): Float {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getFloat("valueFirstHeight", -1f)
    }

    fun setFirstHeight(context: Context, height: Float) {
        val editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        editor.putFloat("valueFirstHeight", height)
        editor.commit()
    }

    /**
     * Returns 0 when "valueFirstGender" was never written, so 0 can mean either unset or a stored
     * 0.
     */
    fun getFirstGender(context: Context): Int {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getInt("valueFirstGender", 0)
    }

    fun setFirstGender(context: Context, gender: Int) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("valueFirstGender", gender)
        editor.commit()
    }

    /**
     * A counter kept under its own key, apart from the stored gender. It is 0 before the first
     * incrementGender.
     */
    fun getIsGender(context: Context): Int {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getInt("valueIsGender", 0)
    }

    /**
     * Reads the current value through getIsGender and writes it back plus one, so the first call
     * stores 1 and the second stores 2.
     */
    fun incrementGender(context: Context) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("valueIsGender", getIsGender(context) + 1)
        editor.commit()
    }

    fun setAnimationDone(context: Context, isDone: Boolean) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("animation_done", isDone)
        editor.commit()
    }

    /**
     * The default is 1, not 0, so the first call on a fresh install stores 2.
     */
    fun incrementCounts(context: Context) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        var count = sharedPref.getInt("counts", 1)
        count++
        editor.putInt("counts", count)
        editor.commit()
    }

    fun setCheckRun(context: Context, isRun: Boolean) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("check_run", isRun)
        editor.commit()
    }

    /**
     * Defaults to true, so the check counts as on until setCheckRun stores false.
     */
    fun isCheckRun(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("check_run", true)
    }

    fun setStepLate(context: Context, sum: Int) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("stepLate", sum)
        editor.commit()
    }


    /**
     * Returns null when the key is missing or holds an empty string. Otherwise Gson parses the
     * text into GoalData, so the key should only hold JSON written by saveGoalData.
     */
    fun loadGoalData(context: Context, key: String): GoalData? {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPref.getString(key, "")
        if (json.isNullOrEmpty()) {
            return null
        } else {
            val obj: GoalData? = gson.fromJson(json, GoalData::class.java)
            return obj
        }
    }

    /**
     * Serializes the whole GoalData with Gson and replaces whatever the key held. All keys share
     * the "data" file, so passing a key such as "rated" or "counts" would overwrite that setting.
     */
    fun saveGoalData(context: Context, dayGoalData: GoalData, key: String) {
        val sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        //convert to string using gson
        val gson = Gson()
        val jsonDayGoalData: String = gson.toJson(dayGoalData)
        editor.putString(key, jsonDayGoalData)
        editor.commit()
    }
}
