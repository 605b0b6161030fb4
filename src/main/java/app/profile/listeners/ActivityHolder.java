package app.profile.listeners;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;

import rating.RatingFragment;

/**
 * Holds the rating fragment together with the main activity it belongs to.
 */
public final class ActivityHolder {
    public final RatingFragment ratingFragment;
    public final MainActivity activity;

    public ActivityHolder(RatingFragment ratingFragment, MainActivity activity) {
        this.ratingFragment = ratingFragment;
        this.activity = activity;
    }
}
