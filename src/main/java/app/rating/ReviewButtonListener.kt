/*
 * Handles the dialog's buttons by type. Type 0 is Later, which reports onDismissed and closes. Any
 * other value is Rate, which marks the app rated, then either opens the Play review flow or shows
 * a thanks toast, closes, and reports onRated.
 */
package app.rating

import android.view.View
import android.widget.Toast
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.R

class ReviewButtonListener(
    private val dialog: ReviewDialogFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { // Later button
                dialog.listener?.onDismissed(!dialog.expanded)
                dialog.dismiss()
            }
            else -> { // Rate button
                AppPrefs.setRated(dialog.hostContext)

                // Star index 0..4 becomes 1..5, so the default index 4 makes Rate with no star
                // tapped count as five.
                val rating = dialog.rating + 1
                val context = dialog.hostContext

                if (rating == 5) {
                    // Without a ReviewInfo from the earlier request, five stars only close the
                    // dialog.
                    if (dialog.reviewInfo != null) {
                        dialog.reviewManager.launchReviewFlow(dialog.requireActivity(), dialog.reviewInfo!!).addOnCompleteListener(ReviewCompleteListener(dialog, 1))
                    }
                    AppPrefs.setRated(context)
                    dialog.dismiss()
                } else {
                    AppPrefs.setRated(context)
                    Toast.makeText(context, dialog.getString(R.string.thanks_for_your_review), Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }

                dialog.listener?.onRated(!dialog.expanded)
            }
        }
    }
}
