/*
 * Handles clicks for AchievementFragment, with the index choosing the action. Indices 0 and 1
 * select a tab and redraw the headers and content. Index 2 opens the achievement dialog for the
 * current tab if storage permission is held, and otherwise asks MainActivity for it. Index 3 shows
 * the ad container again and dismisses the dialog. Index 4 writes the captured bitmap to a cached
 * PNG and shares it through a chooser. Any other index switches the dialog to its ad layout and
 * queues a PreDrawListener to capture it.
 */
package app.achievement

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.sdk.util.hasStoragePermission
import app.util.ViewUtils
import com.nlbn.ads.util.AppResumeManager
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import java.io.File
import java.io.FileOutputStream

class TabClickListener(
    private val fragment: AchievementFragment,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (index) {

            0 -> {
                // The tab is stored before the redraw, so updateTabs is passed the new value.
                fragment.selectedTab = 0
                fragment.updateTabHeaders()
                fragment.updateTabs(fragment.selectedTab)
            }

            1 -> {
                fragment.selectedTab = 1
                fragment.updateTabHeaders()
                fragment.updateTabs(fragment.selectedTab)
            }

            2 -> {
                val context = fragment.requireContext()
                if (context.hasStoragePermission()) {
                    if (fragment.selectedTab == 0) {
                        // Tab 0 passes true and any other tab passes false.
                        fragment.showAchievementDialog(true)
                    } else {
                        fragment.showAchievementDialog(false)
                    }
                } else {
                    // A null listener does nothing, and a listener that is not a MainActivity
                    // makes the cast throw.
                    fragment.listener?.let { (it as MainActivity).showSecondaryPermissionDialog(1) }
                }
            }

            3 -> {
                val binding = fragment.binding
                ViewUtils.show(binding.adContainer)
                fragment.dialog?.dismiss()
            }

            4 -> {
                // With no captured bitmap nothing is shared, but the dialog is still dismissed
                // below.
                fragment.bitmap?.let { imageBitmap ->
                    val targetContext = fragment.requireContext()
                    AppResumeManager.getInstance().disableForActivity(fragment.requireContext().javaClass)
                    // The file name is fixed, so each share overwrites the image from the previous
                    // share.
                    val cachePath = File(targetContext.cacheDir, "imageShare.png")
                    // A failed write is logged and nothing is shared, rather than whatever file
                    // exists.
                    try {
                        val stream = FileOutputStream(cachePath)
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        stream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@let
                    }
                    val smeExternal = Intent(Intent.ACTION_SEND)
                    smeExternal.type = "image/*"
                    val photoURI: Uri =
                        FileProvider.getUriForFile(targetContext, "${targetContext.packageName}.fileprovider", cachePath)
                    smeExternal.putExtra(
                        Intent.EXTRA_STREAM,
                        photoURI
                    )
                    smeExternal.putExtra(
                        Intent.EXTRA_TEXT,
                        "Let\u2019s start earning these badges by downloading the app through the link provided below: https://play.google.com/store/apps/details?id=com.norbefen.steptracker.stepcounter.calorieburner"
                    )
                    // The chooser result comes back to the activity with request code 1005.
                    fragment.requireActivity().startActivityForResult(
                        Intent.createChooser(
                            smeExternal,
                            "Share Image"
                        ), 1005
                    )
                }

                // This runs whether or not a bitmap existed or the write succeeded.
                fragment.dialog?.dismiss()
            }

            else -> {

                fragment.dialogBinding?.adLayout?.let { ViewUtils.show(it) }
                fragment.dialogBinding?.contentLayout?.let { ViewUtils.hide(it) }
                fragment.dialogBinding?.titleText?.let { ViewUtils.show(it) }

                // The capture waits for the next pre-draw pass, so the bitmap shows the ad layout
                // made visible just above.
                fragment.dialogBinding?.anchorView?.viewTreeObserver?.addOnPreDrawListener(
                    PreDrawListener(fragment, 2)
                )
            }
        }
    }
}
