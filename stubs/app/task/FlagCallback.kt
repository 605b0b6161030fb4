// Stands in for an R8-merged library callback decompiled under this name: a flag result (TaskRunner kind 0) and the
// installation id and token requests of Firebase Installations (ScheduledTaskRunnable type 0).
package app.task

import com.google.android.gms.tasks.Task

interface FlagCallback {
    fun onResult(value: Boolean)

    fun requestId(): Task<*>

    fun requestToken(): Task<*>
}
