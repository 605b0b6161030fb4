// Stand-in for AppLovin's internal SDK core (com.applovin.impl.sdk.k; the AppLovin SDK is not served): only
// its settings.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdkSettings;

public final class k_2 {
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public AppLovinSdkSettings g0() {
        return settings;
    }
}
