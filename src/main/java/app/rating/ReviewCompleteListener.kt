/*
 * Receives Play review task results for the dialog: type 0 keeps a successful request's
 * ReviewInfo, and any other type dismisses the dialog whatever the outcome.
 */
package app.rating

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class ReviewCompleteListener<T>(
    private val dialog: ReviewDialogFragment,
    private val type: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (type) {
            0 -> if (task.isSuccessful) dialog.reviewInfo = task.result as ReviewInfo?
            else -> dialog.dismiss()
        }
    }
}
