package com.norbefen.steptracker.stepcounter.calorieburner.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day of steps: time is the duration text, currentDate the day in millis, status 1 when the
 * day's goal was met, -1 when missed, 0 while the day runs.
 */
@Entity(tableName = "stepsData")
data class StepsData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var steps: Int = 0,
    var goal: Int = 0,
    var calories: Double = 0.0,
    var distance: Double = 0.0,
    var time: String? = null,
    var currentDate: Long = 0,
    var status: Int = 0
)
