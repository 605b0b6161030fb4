/*
 * Pairs an integer id with a mutable list of steps.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.model

data class GoalData(
    var id: Int = 0,
    var listStep: MutableList<Int>
)
