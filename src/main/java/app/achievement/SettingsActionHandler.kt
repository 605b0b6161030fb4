/*
 * Handles a tap on a settings row by running the action chosen through the constructor's
 * actionGroup. invoke sends every group to performAction, which walks nested inequality tests down
 * to the matching branch. The fragment serves as the Context for explicit activity intents, as the
 * launcher of every intent and, for group 0, as what finish closes. The share and privacy actions
 * first tell AppResumeManager to disable resume handling for the settings class before handing off
 * to another app.
 */
package app.achievement

import android.content.Intent
import android.net.Uri
import android.view.View
import com.nlbn.ads.util.AppResumeManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.AboutActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileSettingActivity
import com.norbefen.steptracker.stepcounter.calorieburner.fragment.SettingsFragment

/**
 * Click action of a settings row: 0 back, 1 profile, 2 language, 3 share, 4 rate, 5 about, otherwise privacy policy.
 */
class SettingsActionHandler(private val fragment: SettingsFragment, private val actionGroup: Int) : Function1<View, Unit> {

    /**
     * Each group that differs from the tested number falls into the next nested test, so 6 or any
     * other value outside 0 to 5, negatives included, reaches the privacy branch.
     */
    fun performAction() {
        if (actionGroup != 0) {
            if (actionGroup != 1) {
                if (actionGroup != 2) {
                    if (actionGroup != 3) {
                        if (actionGroup != 4) {
                            if (actionGroup != 5) {
                                val manager = AppResumeManager.getInstance()
                                val clazz: Class<*> = fragment.javaClass
                                manager.disableForActivity(clazz)
                                val policyIntent = Intent("android.intent.action.VIEW", Uri.parse("https://app-policy.example/policy"))
                                fragment.startActivity(policyIntent)
                            } else {
                                val aboutIntent = Intent(fragment, AboutActivity::class.java)
                                fragment.startActivity(aboutIntent)
                            }
                        } else {
                            // expanded is set to false before the dialog is shown under the "Rate"
                            // tag; nothing is shown when rateDialog is null.
                            val rateDialog = fragment.rateDialog
                            if (rateDialog != null) {
                                rateDialog.expanded = false
                            }
                            if (rateDialog != null) {
                                rateDialog.show(fragment.supportFragmentManager, "Rate")
                            }
                        }
                    } else {
                        val manager = AppResumeManager.getInstance()
                        val clazz: Class<*> = SettingsFragment::class.java
                        manager.disableForActivity(clazz)
                        val shareLink = "https://play.google.com/store/apps/details?id=com.norbefen.steptracker.stepcounter.calorieburner"
                        // The share sheet carries the app name as subject and the store link as
                        // plain text.
                        val shareIntent = Intent("android.intent.action.SEND")
                        shareIntent.setType("text/plain")
                        shareIntent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name))
                        shareIntent.putExtra("android.intent.extra.TEXT", shareLink)
                        val shareChooser = Intent.createChooser(shareIntent, "Share")
                        fragment.startActivity(shareChooser)
                    }
                } else {
                    val langIntent = Intent(fragment, LanguageActivity::class.java)
                    // from_splash is passed as false for this launch path.
                    langIntent.putExtra("from_splash", false)
                    fragment.startActivity(langIntent)
                }
            } else {
                val profileIntent = Intent(fragment, ProfileSettingActivity::class.java)
                fragment.startActivity(profileIntent)
            }
        } else {
            fragment.finish()
        }
    }

    /**
     * All branches call performAction, so the outcome depends only on actionGroup.
     */
    override fun invoke(view: View) {
        when (actionGroup) {
            0 -> performAction()
            1 -> performAction()
            2 -> performAction()
            3 -> performAction()
            4 -> performAction()
            5 -> performAction()
            else -> performAction()
        }
    }
}
