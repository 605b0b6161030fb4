// Stands in for AppLovin's internal key/value store (applovin-sdk is not served).
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public final class t_2 {
    public final Map<String, String> values = new HashMap<>();

    public void a(String key, String value) {
        values.put(key, value);
    }
}
