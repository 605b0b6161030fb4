package com.norbefen.steptracker.stepcounter.calorieburner.model

/**
 * The step goal of one weekday, id 0 (Monday) to 6 (Sunday).
 */
data class SubGoalData(val id: Int, val step: Int)
