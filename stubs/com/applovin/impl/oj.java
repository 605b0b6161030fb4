// Stands in for AppLovin's internal parameter helper (applovin-sdk is not served): a named millisecond value.
package com.applovin.impl;

import android.os.Bundle;

public final class oj {
    public static Bundle a(String key, long millis) {
        Bundle bundle = new Bundle();
        bundle.putLong(key, millis);
        return bundle;
    }
}
