package app.ui.adapter

import databinding.ItemGoalBinding

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.SubGoalData

import prefs.PrefsKeys

/**
 * Only a key equal to Constants.keyDay gets per-id titles; other keys leave tvTitle as it is.
 */
class GoalAdapter(
    val context: Context,
    val listSubDayGoal: List<SubGoalData>,
    val key: String,
    val onEditTextChangedListener: StepTextChangeListener
) :
    RecyclerView.Adapter<GoalViewHolder>() {


    override fun getItemCount(): Int {
        return listSubDayGoal.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoalViewHolder {
        val binding: ItemGoalBinding = ItemGoalBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return GoalViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val subGoal = listSubDayGoal[position]
        holder.apply {
            binding.edtStep.setText(subGoal.step.toString())
            // Puts the cursor after the prefilled value.
            binding.edtStep.setSelection(binding.edtStep.length())
            Log.e("TAG", "bind: $key")
            if(key==PrefsKeys.GOAL_KEY){
                Log.e("TAG", "bind: keyDay")
                val id = subGoal.id
                // Ids 0 to 6 map to title_0 to title_6. Any other id leaves tvTitle unchanged.
                when (id) {
                    0 -> binding.tvTitle.text = adapter.context.getString(R.string.title_0)
                    1 -> binding.tvTitle.text = adapter.context.getString(R.string.title_1)
                    2 -> binding.tvTitle.text = adapter.context.getString(R.string.title_2)
                    3 -> binding.tvTitle.text = adapter.context.getString(R.string.title_3)
                    4 -> binding.tvTitle.text = adapter.context.getString(R.string.title_4)
                    5 -> binding.tvTitle.text = adapter.context.getString(R.string.title_5)
                    6 -> binding.tvTitle.text = adapter.context.getString(R.string.title_6)
                }
            }

            // Added after setText, so the value set during the first bind does not reach it.
            // A rebound row's watcher is still there from the last bind and gets that value; it is
            // taken off before it is added again, so that each edit is sent once.
            binding.edtStep.removeTextChangedListener(watcher)
            binding.edtStep.addTextChangedListener(watcher)
        }
    }
}
