/*
 * Base for ViewBinding dialogs that fixes the lifecycle and leaves subclasses only createBinding
 * and onBindingReady, since onCreate, onCreateView and onViewCreated are final. onCreate applies
 * the review dialog style, onCreateView stores the binding and then calls the hook, and
 * onViewCreated sizes the window, blocks cancel and applies the app language.
 */
package app.rating

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R

/**
 * Base class for DialogFragments that use ViewBinding.
 */
abstract class BindingDialogFragment<B : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: B

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Invoked when the binding is ready and the view is being created.
     */
    open fun onBindingReady() {
        // To be implemented by subclasses
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReviewDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        // The hook runs after binding is set, so subclasses may read binding there.
        onBindingReady()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val displayRectangle = Rect()

        displayRectangle.set(0, 0, Resources.getSystem().displayMetrics.widthPixels, 
            Resources.getSystem().displayMetrics.heightPixels)
        
        // A 1080-pixel-wide display gives 918 pixels, while the height stays WRAP_CONTENT.
        val dialogWidth = displayRectangle.width() * 0.85f
        
        dialog?.window?.setLayout(
            dialogWidth.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        isCancelable = false
        app.util.LocaleHelper.applyLanguage(requireContext())
    }


}
