// Stands in for an R8-merged continuation (Remote Config realtime client): once both requests are done, it
// continues with a task that completes when both of them have.
package S0

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TaskContinuation(val kind: Int, val owner: Any, val first: Task<*>, val second: Task<*>) :
    Continuation<List<Task<*>>, Task<Void>> {
    override fun then(task: Task<List<Task<*>>>): Task<Void> = Tasks.whenAll(first, second)
}
