// Stands in for AppLovin's MaxAdListener (applovin-sdk is not served); no member of it is called here.
package com.applovin.mediation;

public interface MaxAdListener {
}
