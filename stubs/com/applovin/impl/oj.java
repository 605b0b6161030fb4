// Stand-in for AppLovin's internal timed parameter (com.applovin.impl.oj; the AppLovin SDK is not served):
// a key with a duration in milliseconds.
package com.applovin.impl;

public final class oj {
    public final String key;
    public final long millis;

    private oj(String key, long millis) {
        this.key = key;
        this.millis = millis;
    }

    public static oj a(String key, long millis) {
        return new oj(key, millis);
    }
}
