/*
 * Ad callback that opens DetailActivity for one RunningAndBiking item once the ad step ends,
 * through either onAdClosed or onNextAction, which run the same code. The item travels as the
 * intent extra "runningAndBiking", so DetailActivity must read that same key. type decides how
 * owner is used. With 0, owner is treated as a HistoryActivity and starts the screen itself. With
 * any other value, owner is treated as a LocationMapFragment, whose requireContext builds the
 * intent and whose startActivity launches it.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.DetailActivity;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity;
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking;

import callbacks.AdCallback;

import app.achievement.LocationMapFragment;

// Opens the detail screen of an item, from the history screen (type 0) or from a fragment
public final class RunningDetailLauncher extends AdCallback {
    public final int type;
    /**
     * Must match type: a HistoryActivity for 0, a LocationMapFragment for anything else. A
     * mismatch makes the cast in either callback throw ClassCastException.
     */
    public final Object owner;
    public final RunningAndBiking item;

    public RunningDetailLauncher(Object owner, RunningAndBiking item, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Runs after an ad is dismissed, so the detail screen opens only once the ad is gone.
     */
    @Override
    public final void onAdClosed() {
        int type = this.type;
        RunningAndBiking model = this.item;
        Object source = this.owner;
        switch (type) {
            case 0:
                {
                    Context context = (HistoryActivity) source;
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("runningAndBiking", model);
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    Fragment fragment = (LocationMapFragment) source;
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a callback that arrives after the fragment has left its host
                    // fails here.
                    Intent intent = new Intent(fragment.requireContext(), DetailActivity.class);
                    intent.putExtra("runningAndBiking", model);
                    fragment.startActivity(intent);
                    return;
                }
        }
    }

    /**
     * Same launch as onAdClosed, so either callback reaches the same screen. A change to the extra
     * key or the target class has to be made in both methods.
     */
    @Override
    public final void onNextAction() {
        int type = this.type;
        RunningAndBiking model = this.item;
        Object source = this.owner;
        switch (type) {
            case 0:
                {
                    Context context = (HistoryActivity) source;
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("runningAndBiking", model);
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    Fragment fragment = (LocationMapFragment) source;
                    Intent intent = new Intent(fragment.requireContext(), DetailActivity.class);
                    intent.putExtra("runningAndBiking", model);
                    fragment.startActivity(intent);
                    return;
                }
        }
    }
}
