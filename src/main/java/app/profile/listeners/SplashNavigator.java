package app.profile.listeners;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.nlbn.ads.util.AdsConsentManager;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity;

import app.util.AppUtils;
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
        // Online, the flow goes through the consent helper; offline it waits a fixed
        // time and continues directly.
        if (AppUtils.INSTANCE.isWifiOrMobileConnected(activity)) {
            // Stored on the activity before the consent request starts, so it is already set when
            // the continuation runs.
            activity.adListener = new ActivityCommand(activity, 3);

            AdsConsentManager adsHelper = AdsConsentManager.getInstance(activity);

            // Clear the stored consent state before requesting it again
            if (!adsHelper.isConsentObtained() && !adsHelper.isConsentNotRequired()) {
                // The consent information may be null, so reset is skipped in that case.
                ConsentInformation consentInformation = adsHelper.consentInformation;
                if (consentInformation != null) {
                    consentInformation.reset();
                }
            }

            adsHelper.gatherConsent(activity, new SplashStartTask(activity, 0));
        } else {
            // Offline - delay then continue
            new Handler(Looper.getMainLooper()).postDelayed(new SplashStartTask(activity, 1), 3000L);
        }
    }
}
