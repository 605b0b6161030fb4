// Stand-in for the app-open ("resume") ad manager of the private ad wrapper com.nlbn.ads (not served). It
// would show an ad when the app comes back to the front, except on the screens or while switched off as
// told here; no app-open ad is shown here at all, so there is nothing to switch.
package com.nlbn.ads.util;

public final class AppResumeManager {
    private static final AppResumeManager INSTANCE = new AppResumeManager();

    private AppResumeManager() {}

    public static AppResumeManager getInstance() {
        return INSTANCE;
    }

    public void disableForActivity(Class<?> activityClass) {}

    public void enableForActivity(Class<?> activityClass) {}

    public void disableAppResume() {}

    public void enableAppResume() {}
}
