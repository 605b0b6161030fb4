// Stand-in for AppLovin's MaxAdListener (the AppLovin SDK is not served). No AppLovin ad runs here, so none
// of its calls is ever made.
package com.applovin.mediation;

public interface MaxAdListener {
}
