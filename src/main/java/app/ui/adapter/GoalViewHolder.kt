package app.ui.adapter

import databinding.ItemGoalBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the owning adapter so binding can reach its context and listener.
 */
class GoalViewHolder(val adapter: GoalAdapter, val binding: ItemGoalBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /** The goal field's watcher, the same for every bind. */
    val watcher = GoalTextWatcher(adapter, this)
}
