/*
 * Handles a tap on one star. It stores the star's index as the dialog's rating, fills every star
 * up to it, shows the emoji, title and message chosen by that index, and bounces the tapped star.
 * A second tap on the selected star does nothing. index must be 0..4, the size of the resource
 * lists, or the lookups throw.
 */
package app.rating

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.norbefen.steptracker.stepcounter.calorieburner.R

class StarClickListener(
    private val dialog: ReviewDialogFragment,
    private val index: Int,
    private val starImages: Array<ImageView>,
    private val clickedStar: ImageView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Logical check: if same rating is already active, skip UI update
        if (dialog.rating == index && dialog.hasSelection) return

        dialog.rating = index
        dialog.hasSelection = true

        val b = dialog.binding
        b.laterButton.visibility = View.VISIBLE
        b.titleText.visibility = View.VISIBLE
        b.submitButton.text = dialog.resources.getText(R.string.view_progress)

        // Position 0 is the filled image and 1 the empty one.
        val filledStarResources = listOf(
            R.drawable.ic_rating_on,
            R.drawable.ic_rating_off
        )

        // The emoji, title and text lists are parallel by index: index 3 picks
        // ic_excellent_rating_new, rate_title_outstanding and rate_text_outstanding.
        val emojiResources = listOf(
            R.drawable.ic_good_rating,
            R.drawable.avg_good_rating,
            R.drawable.avg_good_rating,
            R.drawable.ic_excellent_rating_new,
            R.drawable.ic_rating_emoji
        )

        val titleResources = listOf(
            R.string.rate_title_very_good,
            R.string.rate_title_good,
            R.string.rate_title_good,
            R.string.rate_title_outstanding,
            R.string.rate_title_outstanding
        )

        val textResources = listOf(
            R.string.rate_text_excellent,
            R.string.rate_text_excellent,
            R.string.rate_text_excellent,
            R.string.rate_text_outstanding,
            R.string.rate_text_outstanding
        )

        

        // Tapping the third star (index 2) fills stars 0 to 2 and empties 3 and 4.
        starImages.forEachIndexed { i, image ->
            image.setImageResource(filledStarResources[if (i <= index) 0 else 1])
        }

        b.emojiImage.setImageResource(emojiResources[index])
        b.titleText.text = dialog.requireActivity().getResources().getText(titleResources[index])
        b.messageText.text = dialog.requireActivity().getResources().getText(textResources[index])

        // A freshly created array holds only false, so the star is always animated
        if (!BooleanArray(starImages.size).get(index)) {

            // A scale of exactly 1.0 on both axes gets the scale-up bounce, and any other scale
            // gets scale-down.
            if (clickedStar.getScaleX() == 1.0f && clickedStar.getScaleY() == 1.0f) {
                clickedStar.startAnimation(AnimationUtils.loadAnimation(dialog.requireContext(), R.anim.anim_bounce_scale_up))
            } else {
                clickedStar.startAnimation(AnimationUtils.loadAnimation(dialog.requireContext(), R.anim.anim_bounce_scale_down))
            }
        }
    }
}
