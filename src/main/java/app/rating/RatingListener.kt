package app.rating

/** Told by the rating sheet how it was closed. */
interface RatingListener {
    // "Later" was tapped.
    fun onDismissed(later: Boolean)

    // A rating was submitted.
    fun onRated(rated: Boolean)
}
