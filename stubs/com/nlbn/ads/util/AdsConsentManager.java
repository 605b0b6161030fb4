// Stand-in for the consent manager of the private ad wrapper com.nlbn.ads (not served), which gathers the
// user's ad consent through Google's User Messaging Platform (not served either). No consent form is
// served here: gathering finds that consent is not required, then runs the next step at once.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class AdsConsentManager {
    private static AdsConsentManager instance;

    public final ConsentInformation consentInformation = new ConsentInformation();

    private AdsConsentManager() {}

    public static synchronized AdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsConsentManager();
        }
        return instance;
    }

    public boolean isConsentObtained() {
        return consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;
    }

    public boolean isConsentNotRequired() {
        return consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    public void gatherConsent(Activity activity, Runnable onDone) {
        consentInformation.update(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        onDone.run();
    }
}
