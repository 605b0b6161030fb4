package app.dialog

import app.achievement.HomeFragment
import app.profile.listeners.SplashNavigator
import com.google.android.gms.tasks.OnFailureListener
import e.b_2
import e.c_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class ResultListener(val mInAppUpdateManager: Any) : OnFailureListener, c_2<b_2>,
    ComponentFactory<Any> {

    constructor(mInAppUpdateManager: Any, type: Int) : this(mInAppUpdateManager)

    /**
     * Here the wrapped object must be a HomeFragment; a result code of -1 (RESULT_OK) makes it
     * rebuild its views.
     */
    override fun a(result: b_2) {
        val mHomeFragment = mInAppUpdateManager as HomeFragment
        if (result.b == -1) {
            mHomeFragment.initViews()
        }
    }

    /**
     * Here the wrapped object must be an InAppUpdateManager whose listener is a SplashNavigator,
     * so a failed update check still lets the splash move on.
     */
    override fun onFailure(e: Exception) {
        val mInAppUpdateManager = mInAppUpdateManager as InAppUpdateManager
        val mSplashActivity = mInAppUpdateManager.installUpdatedListener as SplashNavigator
        mSplashActivity.proceedAfterConsent()
    }

    override fun create(container: ComponentContainer): Any = mInAppUpdateManager
}
