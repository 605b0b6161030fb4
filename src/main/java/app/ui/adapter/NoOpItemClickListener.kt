/*
 * Default row-click handler that ignores the position and item.
 */
package app.ui.adapter

import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking

object NoOpItemClickListener : Function2<Int, RunningAndBiking, Unit> {
    override operator fun invoke(position: Int, item: RunningAndBiking): Unit = Unit
}
