package app.dialog

import app.profile.listeners.SplashNavigator
import h.o_2
import n.H1_2

/**
 * Component for In-App Updates: version check and install flow
 */
class InAppUpdateManager(
    private val activity: o_2,
    switchWithActivity: Boolean,
    val installUpdatedListener: UpdateListener
) : X4.a_2 {

    private var updateState = 0

    private val appUpdateManager: V4.g_2


    private val requestCode = 500

    init {
        // The component holder is built once and shared, and the lock keeps two managers from
        // creating it at the same time.
        val componentHolder = synchronized(V4.d_2::class.java) {
            if (V4.d_2.a == null) {
                V4.d_2.a = H1_2(V4.i_2(activity.applicationContext ?: activity))
            }
            V4.d_2.a
        }
        appUpdateManager = (componentHolder.g as W4.c_2).zza() as V4.g_2

        if (switchWithActivity) {
            val appUpdateInfoTask = appUpdateManager.a()

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                startUpdateFlow(this, appUpdateInfo)
            }

            // This is a second call to a(), so the failure listener sits on a different task from
            // the success listener.
            appUpdateManager.a().addOnFailureListener(ResultListener(this))

            synchronized(appUpdateManager) {
                val listenerRegistry = appUpdateManager.b
                synchronized(listenerRegistry) {
                    listenerRegistry.a.b("registerListener")
                    listenerRegistry.d.add(this)
                    listenerRegistry.a()
                }
            }
        } else {
            (installUpdatedListener as SplashNavigator).proceedAfterConsent()
        }
    }

    companion object {
        fun startUpdateFlow(
            mInAppUpdateManager: InAppUpdateManager,
            appUpdateInfo: V4.a_2?
        ) {
            val activity = mInAppUpdateManager.activity
            val optionsBuilder = V4.r_2()
            // Both bits 1 and 2 are set just before, so this check always passes and the throw
            // below is never reached.
            optionsBuilder.a = (optionsBuilder.a.toInt() or 1 or 2).toByte()
            if (optionsBuilder.a.toInt() != 3) {
                val missing = StringBuilder()
                if ((optionsBuilder.a.toInt() and 1) == 0) {
                    missing.append(" appUpdateType")
                }
                if ((optionsBuilder.a.toInt() and 2) == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            val options = V4.s_2(1, false)
            // The i flag makes sure the flow for one update info starts at most once.
            if (activity != null && appUpdateInfo != null && appUpdateInfo.a(options) != null && !appUpdateInfo.i) {
                appUpdateInfo.i = true
                activity.startIntentSenderForResult(
                    appUpdateInfo.a(options).intentSender,
                    mInAppUpdateManager.requestCode,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
            // This is set even when no flow was started.
            mInAppUpdateManager.updateState = 1
        }
    }
}
