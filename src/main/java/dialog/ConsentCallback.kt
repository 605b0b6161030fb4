package dialog

/**
 * The splash's next step once the update check and the consent are done (SplashNavigator).
 */
interface ConsentCallback {
    fun proceedAfterConsent()
}
