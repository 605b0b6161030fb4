package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.view.LayoutInflater
import app.database.AppDatabaseProvider
import app.profile.listeners.StepEditClickListener
import app.ui.base.BaseActivity
import app.util.UtilityHelpers
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import databinding.StepEditBinding
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Edits the step count of one day, today or an earlier one, chosen in the number-picker popup.
 * Home opens it and reloads when it returns RESULT_OK.
 */
class StepEditActivity : BaseActivity<StepEditBinding>() {
    var selectedYear = currentYear
    var selectedMonth = currentMonth
    var selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    var savedSteps = 0
    var stepsList: List<StepsData>? = null
    val dateFormat = SimpleDateFormat("dd/MM/yyyy")

    override fun inflateBinding(inflater: LayoutInflater): StepEditBinding =
        StepEditBinding.inflate(inflater)

    override fun setupViews() {
        binding.dateText.text = formatDate(System.currentTimeMillis())
        binding.ivBack.setOnClickListener(StepEditClickListener(this, 0))
        binding.linDate.setOnClickListener(StepEditClickListener(this, 1))
        binding.tvSave.setOnClickListener(StepEditClickListener(this, 2))
        stepsList = AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.getAll()
        updateStepsInput()
    }

    /** Shows the stored steps of the selected day, or an empty field when it has no row. */
    fun updateStepsInput() {
        val selectedDate = dateFormat.format(toMillis(selectedYear, selectedMonth, selectedDay))
        val stepsData = stepsList?.firstOrNull { UtilityHelpers.getStepDate(it, dateFormat) == selectedDate }
        binding.edtSteps.setText(stepsData?.steps?.toString() ?: "")
    }

    companion object {
        const val TAG = "StepEditActivity"

        val currentYear: Int
            @JvmName("currentYear") get() = Calendar.getInstance().get(Calendar.YEAR)

        /** 1 to 12. */
        val currentMonth: Int
            @JvmName("currentMonth") get() = Calendar.getInstance().get(Calendar.MONTH) + 1

        // The picker listener reads them under their getter names.
        fun getCurrentYear() = currentYear

        fun getCurrentMonth() = currentMonth

        /** The start of the day; month is 1 to 12. */
        fun toMillis(year: Int, month: Int, day: Int): Long =
            Calendar.getInstance().apply {
                clear()
                set(year, month - 1, day)
            }.timeInMillis

        fun formatDate(millis: Long): String = SimpleDateFormat("dd/MM/yyyy").format(millis)
    }
}
