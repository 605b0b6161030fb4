package app.ui.adapter

import I1.p_2
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.GuideModel
import databinding.ItemGuideBinding
import util.ViewUtils

class GuideAdapter(val context: Context, val guides: List<GuideModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return guides.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is one view type, so every holder comes from onCreateViewHolder below.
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
            .apply(RequestOptions().diskCacheStrategy(p_2.a))
            .into(binding.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false)
        // id always holds the child currently being looked up. If a lookup fails, the exception
        // names the first missing view, checked in the order image, content, title.
        var id = 2131362236
        val img = ViewUtils.findChildViewById(2131362236, view) as ImageView?
        if (img != null) {
            id = 2131362799
            val content = ViewUtils.findChildViewById(2131362799, view) as TextView?
            if (content != null) {
                id = 2131362862
                val title = ViewUtils.findChildViewById(2131362862, view) as TextView?
                if (title != null) {
                    // The cast requires the root of item_guide to be a ConstraintLayout.
                    val binding = ItemGuideBinding(view as ConstraintLayout, img, content, title)
                    return GuideViewHolder(this, binding)
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}
