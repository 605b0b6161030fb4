package app.profile.listeners;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;

import app.rating.ExitDialog;

/**
 * Holds the rating fragment together with the main activity it belongs to.
 */
public final class ActivityHolder {
    public final ExitDialog fragment;
    public final MainActivity activity;

    public ActivityHolder(ExitDialog fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
