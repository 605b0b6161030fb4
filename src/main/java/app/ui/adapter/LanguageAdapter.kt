/*
 * Lists selectable languages, each row with a flag, a name and a check mark. A tap only hands the
 * LanguageModel to the listener; a new choice shows once isCheck values change and rows are
 * rebound. A null list counts as zero rows.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.LanguageModel
import listener.LanguageSelectListener

class LanguageAdapter constructor(
    val context: Context,
    val languages: List<LanguageModel>?,
    val clickListener: LanguageSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return languages?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // This is reached only with a non-null list, because getItemCount gives 0 for null and no
        // row is bound; language.image must also be set or the later !! throws.
        val language = languages!![position]
        if (holder is LanguageViewHolder) {
            holder.flagIcon.setImageDrawable(
                holder.adapter.context.getDrawable(
                    language.image!!,
                ),
            )
            holder.nameText.text = language.languageName
            // The listener is set on every bind, replacing the one left from the row this recycled
            // view showed before.
            holder.itemView.setOnClickListener {
                clickListener.onLanguageClick(language)
            }

            // Both branches set background, text colour and icon, so a recycled row never keeps
            // the look of its previous language.
            if (language.isCheck) {
                holder.container.setBackgroundResource(R.drawable.firstrun_language_checked)
                holder.nameText.setTextColor(context.getColor(R.color.darkGreenCuaLanguage))
                holder.checkIcon.setImageResource(R.drawable.ic_check)
            } else {
                holder.container.setBackgroundResource(R.drawable.firstrun_language_unchecked)
                holder.nameText.setTextColor(context.getColor(R.color.import_lang))
                holder.checkIcon.setImageResource(R.drawable.ic_circle_check)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(this, view)
    }
}
