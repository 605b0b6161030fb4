// Stands in for Crashlytics' shutdown-hook body: shut the executor down, and force it if it has not ended in 2 units.
package shutdown

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class ExecutorShutdownTask(val name: String, val executor: ExecutorService, val unit: TimeUnit) : Runnable {
    override fun run() {
        executor.shutdown()
        try {
            if (!executor.awaitTermination(2, unit)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }
}
