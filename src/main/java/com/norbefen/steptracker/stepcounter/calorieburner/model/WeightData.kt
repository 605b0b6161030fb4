package com.norbefen.steptracker.stepcounter.calorieburner.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One weight entry: the value and the time it was taken in millis.
 */
@Entity(tableName = "weightData")
data class WeightData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var valueCurrent: Float? = null,
    var timeCurrent: Long? = null
)
