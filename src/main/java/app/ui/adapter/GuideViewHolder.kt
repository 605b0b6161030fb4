/*
 * Holds one guide card's binding, whose root becomes itemView, plus the adapter, whose context
 * binding uses.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGuideBinding

class GuideViewHolder(adapter: GuideAdapter, binding: ItemGuideBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter: GuideAdapter
    val binding: ItemGuideBinding

    init {
        this.adapter = adapter
        this.binding = binding
    }
}
