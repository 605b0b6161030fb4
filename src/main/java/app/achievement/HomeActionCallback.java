/*
 * Opens one of two screens from the home fragment when an ad step ends. Option 0 opens the step
 * goal screen and passes it the step count shown on the home screen; any other option opens the
 * step edit screen. Both AdCallback hooks run the same branch, and each launch goes through the
 * fragment's activity launcher.
 */
package app.achievement;

import android.content.Intent;

import callbacks.AdCallback;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity;


public final class HomeActionCallback extends AdCallback {
    public final HomeFragment fragment;
    /**
     * 0 selects the goal screen; every other value selects the edit screen.
     */
    public final int option;

    public HomeActionCallback(HomeFragment fragment, int option) {
        super();
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onAdClosed() {
        int i = this.option;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                Intent intent = new Intent(homeFragment.requireActivity(), StepGoalActivity.class);
                // The label text is parsed with Integer.parseInt, so it must hold plain digits;
                // empty text or text with separators or decimals throws NumberFormatException
                // before anything is launched.
                intent.putExtra("steps", Integer.parseInt(homeFragment.getBinding().tvStepCount.getText().toString()));
                homeFragment.getActivityLauncher().launch(intent);
                return;
            default:
                // No extras are added for the edit screen, unlike the goal branch.
                homeFragment.getActivityLauncher().launch(new Intent(homeFragment.requireActivity(), StepEditActivity.class));
                return;
        }
    }

    @Override
    public final void onNextAction() {
        int i = this.option;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                Intent intent = new Intent(homeFragment.requireActivity(), StepGoalActivity.class);
                intent.putExtra("steps", Integer.parseInt(homeFragment.getBinding().tvStepCount.getText().toString()));
                homeFragment.getActivityLauncher().launch(intent);
                return;
            default:
                homeFragment.getActivityLauncher().launch(new Intent(homeFragment.requireActivity(), StepEditActivity.class));
                return;
        }
    }
}
