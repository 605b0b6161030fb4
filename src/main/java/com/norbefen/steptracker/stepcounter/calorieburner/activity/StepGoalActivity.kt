/*
 * Loads the weekly step goal from preferences under GOAL_KEY and turns its per-day list into
 * indexed rows. The rows are shown through a GoalAdapter that gets a StepGoalTextWatcher bound to
 * this activity, and the cancel and save views go to StepGoalClickListener with modes 0 and 1.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.view.LayoutInflater
import app.dialog.AppPrefs
import app.profile.listeners.StepGoalClickListener
import app.profile.listeners.StepGoalTextWatcher
import app.ui.adapter.GoalAdapter
import app.ui.base.BaseActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.SubGoalData
import databinding.StepGoalBinding
import prefs.PrefsKeys

/**
 * The week's step goals, Monday to Sunday, one row each. Home opens it with today's steps in the
 * "steps" extra and reloads when it returns RESULT_OK.
 */
class StepGoalActivity : BaseActivity<StepGoalBinding>() {
    var goalData: GoalData? = null
    var initialSteps = 0

    override fun inflateBinding(inflater: LayoutInflater): StepGoalBinding =
        StepGoalBinding.inflate(inflater)

    override fun setupViews() {
        // Stays 0 when the caller sends no "steps" extra.
        initialSteps = intent.getIntExtra("steps", 0)
        goalData = AppPrefs.loadGoalData(this, PrefsKeys.GOAL_KEY)
        // Must come after the load above, because refreshSubGoals reads goalData with !! and
        // throws while it is still null.
        refreshSubGoals()
        binding.tvCancel.setOnClickListener(StepGoalClickListener(this, 0))
        binding.tvSave.setOnClickListener(StepGoalClickListener(this, 1))
    }

    fun refreshSubGoals() {
        // The list position becomes the weekday id, so [8000, 6000, ...] gives SubGoalData(0,
        // 8000) for Monday and SubGoalData(1, 6000) for Tuesday.
        val subGoals = goalData!!.listStep.mapIndexed { i, step -> SubGoalData(i, step) }
        binding.rvGoal.adapter = GoalAdapter(this, subGoals, PrefsKeys.GOAL_KEY, StepGoalTextWatcher(this))
    }
}
