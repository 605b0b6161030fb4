package app.profile.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import app.achievement.AchievementFragment;
import app.achievement.HomeFragment;
import app.achievement.StepReportFragment;

/**
 * Shows the ad containers again when a permission dialog closes, as BannerDismissListener does for
 * the other dialogs: type 0 the home and step-report ones, any other type the achievement ad frame
 * (hidden while the secondary dialog is up).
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
                    // Containers are static and may be null when the fragment has no view, so each
                    // is checked before showing.
                    FrameLayout homeAdContainer = HomeFragment.adContainer;
                    if (homeAdContainer != null) {
                        homeAdContainer.setVisibility(View.VISIBLE);
                    }
                    FrameLayout reportAdContainer = StepReportFragment.Companion.getNativeAdContainer();
                    if (reportAdContainer != null) {
                        reportAdContainer.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    FrameLayout achievementAdFrame = AchievementFragment.Companion.getAdFrame();
                    if (achievementAdFrame != null) {
                        achievementAdFrame.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }
}
