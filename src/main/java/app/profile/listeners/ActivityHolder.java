package app.profile.listeners;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;

import app.rating.ExitDialog;

/**
 * Holds the rating fragment together with the main activity it belongs to.
 */
public final class ActivityHolder {
    public final ExitDialog ratingFragment;
    public final MainActivity activity;

    public ActivityHolder(ExitDialog ratingFragment, MainActivity activity) {
        this.ratingFragment = ratingFragment;
        this.activity = activity;
    }
}
