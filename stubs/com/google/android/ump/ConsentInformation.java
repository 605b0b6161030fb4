// Stand-in for Google's User Messaging Platform ConsentInformation (user-messaging-platform is not served).
// Its status is unknown until the consent is gathered (com.nlbn.ads.util.AdsConsentManager), and again
// after reset(); ads may be requested once consent is obtained or found not required.
package com.google.android.ump;

public final class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }

    private int consentStatus = ConsentStatus.UNKNOWN;

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    /** Set by the consent manager once it has gathered the consent. */
    public void update(int status) {
        consentStatus = status;
    }
}
