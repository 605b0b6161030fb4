/*
 * Looks up a language row's flag, name, container and check views once, when the holder is
 * created, and keeps its adapter.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbefen.steptracker.stepcounter.calorieburner.R

class LanguageViewHolder(val adapter: LanguageAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flagIcon: ImageView = itemView.findViewById(R.id.flag_icon)
    val nameText: TextView = itemView.findViewById(R.id.name_text)
    val container: RelativeLayout = itemView.findViewById(R.id.containerLayout)
    val checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.check_icon)
}
