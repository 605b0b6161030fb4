// Stand-in for AppLovin's internal mediation adapter wrapper (com.applovin.impl.mediation.g; the AppLovin
// SDK is not served): only the adapter's name.
package com.applovin.impl.mediation;

public final class g_2 {
    private final String adapterName;

    public g_2(String adapterName) {
        this.adapterName = adapterName;
    }

    public static String c(g_2 adapter) {
        return adapter.adapterName;
    }
}
