package app.profile.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;

import app.achievement.AchievementFragment;
import app.achievement.HomeFragment;
import app.achievement.StepReportFragment;

import viewutils.ViewUtils;

/**
 * Type 0 hides the home and step-report ad containers; any other type hides the achievement ad
 * frame.
 */
public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public MainDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                {
                    int defaultTab = MainActivity.DEFAULT_TAB;
                    HomeFragment.Companion.getClass();
                    // Containers are static and may be null when the fragment has no view, so each
                    // is checked before hiding.
                    FrameLayout frameLayout = HomeFragment.adContainer;
                    if (frameLayout != null) {
                        ViewUtils.hideView(frameLayout);
                    }
                    StepReportFragment.Companion.getClass();
                    FrameLayout frameLayout2 = StepReportFragment.nativeAdContainer;
                    if (frameLayout2 != null) {
                        ViewUtils.hideView(frameLayout2);
                    }
                    return;
                }
            default:
                {
                    int defaultTab = MainActivity.DEFAULT_TAB;
                    AchievementFragment.Companion.getClass();
                    FrameLayout frameLayout3 = AchievementFragment.adFrame;
                    if (frameLayout3 != null) {
                        ViewUtils.hideView(frameLayout3);
                    }
                    return;
                }
        }
    }
}
