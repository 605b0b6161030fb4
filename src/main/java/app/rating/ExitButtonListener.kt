package app.rating

import android.view.View

class ExitButtonListener(
    private val dialog: ExitDialog,
    private val index: Int
) : View.OnClickListener {

    // 0 closes the whole app, any other index only closes the dialog
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // holder must be set before any click, or the !! throws.
                dialog.holder!!.let { holder ->
                    holder.dialog.dismiss()
                    // Runs after the dismiss and finishes this activity plus those below it in the
                    // task.
                    holder.activity.finishAffinity()
                }
            }
            else -> {
                dialog.holder!!.dialog.dismiss()
            }
        }
    }
}
