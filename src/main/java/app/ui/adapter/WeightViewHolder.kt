/*
 * Holds a weight row's binding and the adapter that binds it.
 */
package app.ui.adapter

import databinding.ItemWeightBinding

import androidx.recyclerview.widget.RecyclerView

class WeightViewHolder(val adapter: WeightAdapter, val binding: ItemWeightBinding) :
    RecyclerView.ViewHolder(binding.root)
