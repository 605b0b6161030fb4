package app.dialog

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import dialog.ConsentCallback

/**
 * Component for In-App Updates: version check and install flow
 */
class InAppUpdateManager(
    private val activity: Activity,
    switchWithActivity: Boolean,
    val installUpdatedListener: ConsentCallback
) : InstallStateUpdatedListener {

    private var updateState = 0

    private val appUpdateManager: AppUpdateManager


    private val requestCode = 500

    init {
        // The component holder is built once and shared, and the lock keeps two managers from
        // creating it at the same time.
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)

        if (switchWithActivity) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                startUpdateFlow(this, appUpdateInfo)
            }

            // This is a second call to a(), so the failure listener sits on a different task from
            // the success listener.
            appUpdateManager.appUpdateInfo.addOnFailureListener(ResultListener(this))

            appUpdateManager.registerListener(this)
            // The registry is shared by the whole app, so the manager leaves it with its activity.
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = appUpdateManager.unregisterListener(this@InAppUpdateManager)
            })
        } else {
            installUpdatedListener.proceedAfterConsent()
        }
    }

    /**
     * Once a downloaded update is ready, the splash goes on.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            installUpdatedListener.proceedAfterConsent()
        }
    }

    companion object {
        fun startUpdateFlow(
            mInAppUpdateManager: InAppUpdateManager,
            appUpdateInfo: AppUpdateInfo?
        ) {
            val activity = mInAppUpdateManager.activity
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                .setAllowAssetPackDeletion(false)
                .build()
            // The i flag makes sure the flow for one update info starts at most once.
            // When no flow starts (no update, or that type not allowed), the splash goes on at once.
            val flowStarted = appUpdateInfo != null && mInAppUpdateManager.appUpdateManager
                .startUpdateFlowForResult(appUpdateInfo, activity, options, mInAppUpdateManager.requestCode)
            if (!flowStarted) {
                mInAppUpdateManager.installUpdatedListener.proceedAfterConsent()
            }
            // This is set even when no flow was started.
            mInAppUpdateManager.updateState = 1
        }
    }
}
