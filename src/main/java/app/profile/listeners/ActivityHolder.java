package app.profile.listeners;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;

import app.rating.ExitDialog;

/**
 * Holds the exit dialog together with the main activity it belongs to.
 */
public final class ActivityHolder {
    public final ExitDialog dialog;
    public final MainActivity activity;

    public ActivityHolder(ExitDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
