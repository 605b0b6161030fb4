/*
 * Wraps one target object and exposes it as a task failure listener, an activity-result callback
 * and a Firebase component factory. Each callback casts target to the type it needs, so a listener
 * must only be registered where its target matches, or the cast throws ClassCastException.
 */
package app.dialog

import app.achievement.HomeFragment
import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class ResultListener(val target: Any) : OnFailureListener, ActivityResultCallback<ActivityResult>,
    ComponentFactory<Any> {

    constructor(target: Any, type: Int) : this(target)

    /**
     * Here the wrapped object must be a HomeFragment; a RESULT_OK result makes it
     * rebuild its views.
     */
    override fun onActivityResult(result: ActivityResult) {
        val homeFragment = target as HomeFragment
        if (result.resultCode == Activity.RESULT_OK) {
            homeFragment.initView()
        }
    }

    /**
     * Here target must be an InAppUpdateManager. A failed update-info request lets startup
     * continue.
     */
    override fun onFailure(e: Exception) {
        val updateManager = target as InAppUpdateManager
        updateManager.installUpdatedListener.proceedAfterConsent()
    }

    /**
     * Hands back the same wrapped instance on every call.
     */
    override fun create(container: ComponentContainer): Any = target
}
