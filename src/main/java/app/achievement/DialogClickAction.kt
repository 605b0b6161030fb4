/*
 * Turns each click on the home screen and its weight dialog into one action chosen by an integer
 * mode, so one class serves as every listener. Mode 1 builds the weight dialog and wires its four
 * controls to new instances with modes 3 to 6. Those modes close the dialog, save the entered
 * weight and goal, or open the unit popup. The dialog and its binding are kept on the fragment, so
 * mode 1 must run before modes 3 to 6 can reach them. Modes 0 and 2 open other activities, and any
 * other mode forwards to the main menu listener.
 */
package app.achievement

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity
import databinding.home.DialogBinding
import app.dialog.AppPrefs
import app.profile.listeners.MainMenuClickListener
import app.util.setOnClick
import app.util.ViewUtils

/** Click actions of the home screen and its weight dialog; [mode] selects the action. */
class DialogClickAction(val fragment: HomeFragment, val mode: Int) : Function1<View?, Unit> {
    fun runAction() {
        when (mode) {
            0 -> {
                val intent = Intent(fragment.requireContext(), HistoryActivity::class.java)
                intent.putExtra("fromHome", true)
                fragment.startActivity(intent)
            }
            1 -> {
                // Each run builds a fresh dialog and binding and stores them on the fragment,
                // replacing any earlier pair; the later modes reach them only through these
                // fields.
                fragment.dialog = Dialog(fragment.requireContext())
                val binding = DialogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                fragment.dialogBinding = binding
                fragment.dialog?.setContentView(binding.root)
                // The window fills the screen, with a transparent background.
                fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back presses and outside taps do not close the dialog, so it ends only through
                // Cancel (mode 3) or through a save that passes the check in mode 4.
                fragment.dialog?.setCancelable(false)
                fragment.dialogBinding?.btnCancel?.setOnClick(DialogClickAction(fragment, 3))
                fragment.dialogBinding?.btnSave?.setOnClick(DialogClickAction(fragment, 4))
                fragment.dialogBinding?.unitLayout1?.setOnClick(DialogClickAction(fragment, 5))
                fragment.dialogBinding?.unitLayout2?.setOnClick(DialogClickAction(fragment, 6))
                // The unit labels start from the stored unit, as the kg/lb popup does.
                if (!fragment.isMetric) {
                    binding.firstUnitLabel.text = "Lb"
                    binding.secondUnitLabel.text = "Lb"
                }
                fragment.dialog?.show()
            }
            2 -> {
                val intent = Intent(fragment.requireContext(), WeightActivity::class.java)
                intent.putExtra("fromHome", true)
                fragment.startActivity(intent)
            }
            3 -> fragment.dialog?.dismiss()
            4 -> {
                // Input is trimmed before parsing, so " 72.5 " is stored as 72.5.
                val weight = fragment.dialogBinding?.firstValueInput?.text?.trim().toString()
                val goal = fragment.dialogBinding?.secondValueInput?.text?.trim().toString()
                // If either field is blank after trimming, a toast is shown and the dialog stays
                // open.
                // A lone point or sign is no number and is turned away the same way.
                if (weight.toFloatOrNull() == null || goal.toFloatOrNull() == null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_enter_both_fields), Toast.LENGTH_SHORT).show()
                    return
                }
                AppPrefs.setFirstWeight(fragment.requireContext(), weight.toFloat())
                AppPrefs.setFirstGoal(fragment.requireContext(), goal.toFloat())
                // The values are in the unit chosen in the dialog, which the card then shows.
                AppPrefs.setKg(fragment.requireContext(), fragment.isMetric)
                // These refreshes run after all three preference writes, so anything they read
                // from the preferences is already current.
                fragment.updateWeightVisibility()
                fragment.updateWeight()
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.weight_updated), Toast.LENGTH_SHORT).show()
                fragment.dialog?.dismiss()
            }
            5 -> {
                // The !! holds when reached by a click, because this listener is attached to
                // unitLayout1 only after mode 1 has set dialogBinding; the keyboard is then hidden
                // using the same view.
                HomeFragment.showUnitPopup(fragment, fragment.dialogBinding?.unitLayout1!!, fragment.requireContext())
                ViewUtils.hideKeyboard(fragment.requireContext(), fragment.dialogBinding!!.unitLayout1)
            }
            6 -> {
                HomeFragment.showUnitPopup(fragment, fragment.dialogBinding?.unitLayout2!!, fragment.requireContext())
                ViewUtils.hideKeyboard(fragment.requireContext(), fragment.dialogBinding!!.unitLayout2)
            }
            else -> {
                val activity = fragment.activity
                // Outside MainActivity this mode does nothing.
                if (!(activity is MainActivity)) return
                MainMenuClickListener(activity, 3).onClick(fragment.requireView())
            }
        }
    }

    /**
     * The clicked view is ignored and only the mode decides the action, which lets setOnClick take
     * this object as a (View?) -> Unit.
     */
    override fun invoke(view: View?) {
        runAction()
    }
}
