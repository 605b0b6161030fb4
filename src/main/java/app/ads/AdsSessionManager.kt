package app.ads

/**
 * The ad session that the splash opens, once per process, before its first ad load.
 */
class AdsSessionManager {
    companion object {
        var instance: AdsSessionManager? = null
    }
}
