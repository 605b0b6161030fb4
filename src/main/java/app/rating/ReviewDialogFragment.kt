/*
 * Rating dialog that binds star and button listeners and starts a Play review request as soon as
 * the binding is ready. rating, hasSelection, expanded and reviewInfo are shared state that
 * StarClickListener, ReviewButtonListener and ReviewCompleteListener read and write through this
 * instance.
 */
package app.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.RatingBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R

class ReviewDialogFragment(
    activity: Context?,
    val listener: RatingListener?
) : BindingDialogFragment<RatingBinding>() {

    // Android re-creates the sheet after a rotation or a restore through this constructor; it
    // then has no listener, and onAttach gives it the host's context.
    constructor() : this(null, null)

    /**
     * Lets StarClickListener ignore a repeat tap on the star that is already chosen.
     */
    var hasSelection = false
    var expanded = false
    lateinit var reviewManager: ReviewManager
    var reviewInfo: ReviewInfo? = null
    lateinit var hostContext: Context
    init { if (activity != null) hostContext = activity }
    /**
     * Zero-based star index; the default 4 counts as five stars if Rate is tapped without
     * choosing.
     */
    var rating = 4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context from the constructor takes precedence, and the attached one fills in only when
        // none was given.
        if (!::hostContext.isInitialized) hostContext = context
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RatingBinding =
        RatingBinding.inflate(inflater, container, false)

    override fun onBindingReady() {
        app.util.LocaleHelper.applyLanguage(requireContext())
        isCancelable = false
        reviewManager = ReviewManagerFactory.create(requireContext())
        
        // Requested early so reviewInfo can be set before Rate is tapped.
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(this, 0))

        binding.laterButton.text = getString(R.string.rate_later)
        binding.titleText.text = getString(R.string.rate_title_outstanding)
        binding.submitButton.text = getString(R.string.view_progress)

        // Array order sets each star's index, from the first star at 0 through the fifth star at
        // 4.
        setupStarRating(
            arrayOf(binding.firstStar, binding.secondStar, binding.thirdStar, binding.fourthStar, binding.fifthStar)
        )

        binding.laterButton.setOnClickListener(ReviewButtonListener(this, 0))
        binding.submitButton.setOnClickListener(ReviewButtonListener(this, 1))
    }




    private fun setupStarRating(stars: Array<ImageView>) {
        stars.forEachIndexed { index, view ->
            view.setOnClickListener(StarClickListener(this, index, stars, view))
        }
    }

    companion object
}
