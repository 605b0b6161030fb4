/*
 * Holds an image id with optional title and content strings.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.model

data class GuideModel(
    val img: Int =0,
    val title: String?= null,
    val content: String?= null
)
