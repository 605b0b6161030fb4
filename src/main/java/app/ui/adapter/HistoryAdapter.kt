/*
 * Shows running and walking sessions in a RecyclerView, one row per RunningAndBiking entry with
 * icon, title, date, duration, steps, distance and calories. setData replaces the whole list and
 * refreshes it. When it is given nothing, it puts in a single row with id -1. displayMode 0 limits
 * the list to its first two entries. Row taps go to onItemClick, which ignores them until the
 * caller assigns another function.
 */
package app.ui.adapter

import databinding.ItemHistoryBinding

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

import app.util.hide
import app.util.setOnClick
import app.util.show

class HistoryAdapter(val context: Context, val displayMode: Int) :
    RecyclerView.Adapter<HistoryViewHolder>() {

    private val items = arrayListOf<RunningAndBiking>()
    var onItemClick: ((Int, RunningAndBiking) -> Unit) = NoOpItemClickListener


    @SuppressLint("NotifyDataSetChanged")
    fun setData(listData : List<RunningAndBiking>) {
        // A non-empty list replaces all old entries, and an empty one leaves exactly one row, so
        // after any call items holds at least one entry.
        if(listData.isNotEmpty()) {
            items.clear()
            items.addAll(listData)
        }
        else{
          items.clear()
            // placeholder row shown when there is no history yet, dated now
            items.add(RunningAndBiking(-1L, 0, 0.0, 0.0, 0, 0L, System.currentTimeMillis(), "", "", 0, 0, 0.0, 0, null))
        }
           notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Mode 0 shows at most the first two entries: five items give a count of 2, one item gives
        // 1. Other modes show all of them.
        return if (displayMode == 0 && items.size > 2) {
            2
        } else {
            items.size
        }
    }

    // formats a duration in seconds as HH:mm:ss
    private fun secondsToTime(totalSeconds: Int): String {
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        val binding: ItemHistoryBinding = ItemHistoryBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return HistoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            if (item.style == 0) {
                binding.imgIcon.setImageResource(R.drawable.ic_running)
                binding.tvTitle.text = adapter.context.getString(R.string.run_str)
                binding.linSteps.show()
            } else if (item.style == 1) {
                binding.imgIcon.setImageResource(R.drawable.ic_history_walk)
                binding.tvTitle.text = adapter.context.getString(R.string.walking_str)
                binding.linSteps.hide()

            }
            // Checked after style, so the id -1 row always gets the walk icon, the today title and
            // a visible steps block, whatever its style.
            if (item.id == -1L) {
                binding.imgIcon.setImageResource(R.drawable.ic_history_walk)
                binding.tvTitle.text = adapter.context.getString(R.string.today)
                binding.linSteps.show()
            }
            val outputFormat = SimpleDateFormat("HH:mm MMM dd,yyyy")
            binding.tvDate.text = outputFormat.format(item.timeEnd)
            // A null timeRunning leaves the duration text null; otherwise the value is cut to
            // whole seconds before formatting.
            binding.tvDuration.text =
                item.timeRunning?.toInt()?.let { secondsToTime(it) }
            binding.tvSteps.text = item.steps.toString()
            binding.tvDistance.text = "%.2f".format(item.distance)
            // Calories are steps times 0.04, rounded to two decimals with a dot separator and
            // parsed back to a Double: 1234 steps give "49.36", and 1000 steps give "40.0".
            binding.tvCalories.text = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
                .format(item.steps!! * 0.04).toDouble().toString()
            binding.root.setOnClick {
                // The id -1 row ignores taps.
                if (item.id != -1L)
                    onItemClick.invoke(layoutPosition, item)
            }
        }
    }

}
