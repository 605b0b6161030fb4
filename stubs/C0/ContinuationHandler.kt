// Stands in for an R8-merged continuation (Remote Config realtime client): after the attempt ends it reports
// whether the attempt succeeded.
package C0

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ContinuationHandler(val kind: Int, val owner: Any, val attempt: Task<*>) : Continuation<List<Task<*>>, Boolean> {
    override fun then(task: Task<List<Task<*>>>): Boolean = attempt.isSuccessful
}
