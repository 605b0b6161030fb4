// Stands in for AppLovin's mediation adapter record (applovin-sdk is not served); c() describes one.
package com.applovin.impl.mediation;

public final class g_2 {
    public final String name;

    public g_2(String name) {
        this.name = name;
    }

    public static String c(g_2 adapter) {
        return adapter.name;
    }
}
