package app.profile.listeners;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.nlbn.ads.util.AdsConsentManager;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity;

import app.dialog.TrackingState;
import app.util2.AppUtils;
import dialog.ConsentCallback;

/**
 * Runs after the consent step on the splash screen and decides how the splash continues.
 */
public final class SplashNavigator implements ConsentCallback {

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceedAfterConsent() {
        TrackingState.INSTANCE.getClass();
        SplashActivity splashActivity = activity;
        // With ads enabled the flow goes through the consent helper; otherwise it waits a fixed
        // time and continues directly.
        if (AppUtils.INSTANCE.isWifiOrMobileConnected(splashActivity)) {
            // Stored on the activity before the consent request starts, so it is already set when
            // the continuation runs.
            splashActivity.adListener = new ActivityCommand(splashActivity, 3);

            AdsConsentManager adsHelper = AdsConsentManager.getInstance(splashActivity);

            // Clear the stored consent state before requesting it again
            if (!adsHelper.isConsentObtained() && !adsHelper.isConsentNotRequired()) {
                // The consent information may be null, so reset is skipped in that case.
                ConsentInformation consentInformation = adsHelper.consentInformation;
                if (consentInformation != null) {
                    consentInformation.reset();
                }
            }

            adsHelper.gatherConsent(splashActivity, new SplashStartTask(splashActivity, 0));
        } else {
            // Ads disabled - delay then continue
            new Handler(Looper.getMainLooper()).postDelayed(new SplashStartTask(splashActivity, 1), 3000L);
        }
    }
}
