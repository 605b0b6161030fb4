package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog.InAppUpdateManager
import app.profile.listeners.SplashNavigator
import callbacks.AdCallback
import com.norbefen.steptracker.stepcounter.calorieburner.R

/**
 * The launcher screen: the in-app update check, then the consent and the splash ad
 * (SplashNavigator), then the language screen.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * What the splash ad flow runs once it ends (ActivityCommand mode 3: open the language
     * screen); set by SplashNavigator before the consent is gathered.
     */
    @JvmField
    var adListener: AdCallback? = null

    private lateinit var navigator: SplashNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        navigator = SplashNavigator(this)
        InAppUpdateManager(this, true, navigator)
    }

    /**
     * The update flow (request code 500) came back without the app restarting, so it was
     * cancelled or failed: the splash goes on.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 500) {
            navigator.proceedAfterConsent()
        }
    }
}
