/*
 * Holds a history row's binding and the adapter that binds it.
 */
package app.ui.adapter

import databinding.ItemHistoryBinding

import androidx.recyclerview.widget.RecyclerView

class HistoryViewHolder(
    val adapter: HistoryAdapter,
    val binding: ItemHistoryBinding
) : RecyclerView.ViewHolder(binding.root)
