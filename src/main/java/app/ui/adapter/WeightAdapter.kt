/*
 * Lists weight entries in a RecyclerView; each row shows its time, its value and a coloured change
 * figure. Binding reads neighbouring entries of weights, so the list's order decides each change.
 * A row compares with the entry after it, while the last row or a row with id 1 compares with the
 * first weight stored in AppPrefs. Tapping a row hands its entry and the context to the
 * WeightClickListener singleton.
 */
package app.ui.adapter

import databinding.ItemWeightBinding

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData

import app.dialog.AppPrefs

import app.util.setOnClick

import callback.WeightClickListener

import java.text.SimpleDateFormat

class WeightAdapter(val context: Context) :
    RecyclerView.Adapter<WeightViewHolder>() {

    /**
     * A row's id picks its comparison: 1, like the oldest row, compares with the stored first weight, -1 shows no
     * change, and any other id compares with the next row.
     */
    val weights = arrayListOf<WeightData>()


    override fun getItemCount(): Int {
        return weights.size
    }


    override fun onBindViewHolder(holder: WeightViewHolder, position: Int) {
        val weight = weights[position]

        // The time is formatted with the device's default locale, and three spaces separate the
        // time from the date.
        val outputFormat = SimpleDateFormat("HH:mm   MMM dd,yyyy")
        holder.apply {


            Log.e("TAG", "bindlistSize: ${adapter.weights.size}")


            if(adapter.weights.isNotEmpty() ){
                // For example, 68.0 against a stored first weight of 70.0 gives -2.0, shown in red
                // as "-2.0kg".
                if (weight.id == 1L || (position == weights.size - 1 && weight.id != -1L)) {
                    Log.e("TAG", "bind123: true")
                    binding.tvTime.text = outputFormat.format(weight.timeCurrent)
                    // isKg only picks the unit suffix; the stored values are shown as they are,
                    // without conversion.
                    if (AppPrefs.isKg(adapter.context)) {
                        binding.tvWeight.text = weight.valueCurrent.toString() + " kg"
                    } else {
                        binding.tvWeight.text = weight.valueCurrent.toString() + " lb"
                    }
                    val resultFloat: Float = weight.valueCurrent!! -
                        AppPrefs.getFirstWeight(adapter.context)
                    // Zero counts as a gain, so no change shows in green as "+0.0kg" or "+0.0lb".
                    if (resultFloat >= 0) {
                        context.getColor(R.color.green).let { binding.tvChange.setTextColor(it) }
                        if (AppPrefs.isKg(adapter.context)) {
                            binding.tvChange.text = "+" + resultFloat + "kg"
                        } else {
                            binding.tvChange.text = "+" + resultFloat + "lb"
                        }


                    } else {
                        context.getColor(R.color.red).let { binding.tvChange.setTextColor(it) }
                        if (AppPrefs.isKg(adapter.context)) {
                            binding.tvChange.text = resultFloat.toString() + "kg"
                        } else {
                            binding.tvChange.text = resultFloat.toString() + "lb"
                        }
                    }
                } else if (weight.id != (-1).toLong()) {
                    Log.e("TAG", "bind456: false")
                    binding.tvTime.text = outputFormat.format(weight.timeCurrent)
                    binding.tvWeight.text = weight.valueCurrent.toString()
                    // Reached only for a row that is neither id 1 nor the last one, so the next
                    // row exists. For example, 70.5 here and 71.0 in the next row give -0.5, shown
                    // in red.
                    val resultFloat: Float =
                        weight.valueCurrent!! - adapter.weights[layoutPosition + 1].valueCurrent!!
                    if (resultFloat >= 0) {
                        context.getColor(R.color.green).let { binding.tvChange.setTextColor(it) }
                        if (AppPrefs.isKg(adapter.context)) {
                            binding.tvChange.text = "+" + resultFloat + "kg"
                        } else {
                            binding.tvChange.text = "+" + resultFloat + "lb"
                        }


                    } else {
                        context.getColor(R.color.red).let { binding.tvChange.setTextColor(it) }
                        if (AppPrefs.isKg(adapter.context)) {
                            binding.tvChange.text = resultFloat.toString() + "kg"
                        } else {
                            binding.tvChange.text = resultFloat.toString() + "lb"
                        }
                    }
                } else {
                    // Id -1 skips any comparison and always shows "0" in green.
                    Log.e("TAG", "bind789: false")
                    binding.tvTime.text = outputFormat.format(weight.timeCurrent)
                    binding.tvWeight.text = weight.valueCurrent.toString()
                    binding.tvChange.setTextColor(context.getColor(R.color.green))
                    binding.tvChange.setText("0")
                }
            }

            // The listener is set again on each bind, so it always carries the entry now bound to
            // this row.
            binding.root.setOnClick {
                WeightClickListener.getInstance().onItemClick(weight, adapter.context)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeightViewHolder {
        val binding: ItemWeightBinding = ItemWeightBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return WeightViewHolder(this, binding)
    }
}
