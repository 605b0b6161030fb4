/*
 * Full-screen exit confirmation dialog. Confirm dismisses the dialog and finishes the activity's
 * affinity through holder, and cancel only dismisses the dialog. onCreate wires both buttons to
 * ExitButtonListener and either loads a native ad or hides its container. onStart then fills the
 * screen with the window.
 */
package app.rating

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import databinding.ExitDialogBinding
import app.profile.listeners.ActivityHolder
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import app.dialog.NativeAdRenderer
import com.norbefen.steptracker.stepcounter.calorieburner.R

class ExitDialog(context: Context) : Dialog(context) {
    /**
     * ExitButtonListener reads this with !!, so it must be set before either button is clicked.
     */
    var holder: ActivityHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ExitDialogBinding.inflate(layoutInflater)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // This must run before setContentView, since the platform throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewBinding.root)


        viewBinding.confirmButton.setOnClickListener(ExitButtonListener(this, 0))
        
        viewBinding.cancelButton.setOnClickListener(ExitButtonListener(this, 1))
        
        // The native ad is only loaded when ads are allowed and the remote flag is on
        if (Admob.getInstance().isLoadFullAds && AdsConsentManager.getInstance(context).consentInformation.canRequestAds() &&
            context.getSharedPreferences("data",Context.MODE_PRIVATE).getBoolean("is_load_native_exit",true)) {

            Admob.getInstance().loadNativeAd(NativeAdRenderer(2, this, viewBinding), context, context.getString(R.string.native_exit))
        } else {
            // Clearing and hiding the container leaves no blank space where the ad would be.
            viewBinding.nativeAdContainer.removeAllViews()
            viewBinding.nativeAdContainer.visibility = View.GONE
        }
    }

    override fun onStart() {
        // MATCH_PARENT width and height fill the screen, and the transparent background lets the
        // layout draw its own.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setAttributes(params)
        // onStart runs after onCreate, so this replaces setCancelable(true). From here on, neither
        // back presses nor touches outside the dialog cancel it.
        setCancelable(false)
        super.onStart()
    }
}
