// Stands in for AppLovin's core SDK object (applovin-sdk is not served); g0() gives its settings.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    private final Settings settings = new Settings();

    public Settings g0() {
        return settings;
    }

    public static final class Settings {
        private final Map<String, String> extraParameters = new HashMap<>();

        public Map<String, String> getExtraParameters() {
            return extraParameters;
        }
    }
}
