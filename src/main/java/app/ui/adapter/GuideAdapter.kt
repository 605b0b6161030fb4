/*
 * Shows a list of GuideModel entries as cards with a title, body text and image.
 * onCreateViewHolder inflates item_guide and builds the ItemGuideBinding by hand, looking up each
 * child view and failing fast if one is missing. onBindViewHolder then fills that binding from the
 * entry at the given position, loading its drawable resource through Glide with the adapter's
 * context reached through the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.GuideModel
import databinding.ItemGuideBinding

class GuideAdapter(val context: Context, val guides: List<GuideModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return guides.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only GuideViewHolder; any other holder
        // type would throw ClassCastException.
        val guideHolder = holder as GuideViewHolder
        val guide = guides[position]
        val binding = guideHolder.binding
        binding.title.text = guide.title
        binding.content.text = guide.content
        Glide.with(guideHolder.adapter.context)
            .load(
                guideHolder.adapter.context.getDrawable(
                    guide.img,
                ),
            )
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(binding.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false)
        // id tracks the view being looked up, so a failed lookup names that view in the exception;
        // for example, an image that is found with a missing content view leaves id at
        // firstrun_guide_content.
        var id = R.id.firstrun_guide_image
        val img = ViewBindings.findChildViewById<View>(view, R.id.firstrun_guide_image) as ImageView?
        if (img != null) {
            id = R.id.firstrun_guide_content
            val content = ViewBindings.findChildViewById<View>(view, R.id.firstrun_guide_content) as TextView?
            if (content != null) {
                id = R.id.firstrun_guide_title
                val title = ViewBindings.findChildViewById<View>(view, R.id.firstrun_guide_title) as TextView?
                if (title != null) {
                    // The root view is cast to ConstraintLayout, so item_guide's root element must
                    // be one or this throws.
                    val binding = ItemGuideBinding(view as ConstraintLayout, img, content, title)
                    return GuideViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}
