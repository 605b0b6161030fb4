// Stands in for Firebase Remote Config's realtime HTTP client (firebase-config is not served): whether it may run,
// the stored retry expiry, the next try.
package app.task

import java.util.Date
import java.util.concurrent.Executor

class RealtimeConfigClient(val flagCallback: Any, val executor: Executor, val expiryStore: ExpiryStore) {
    var enabled = true
    var scheduledTries = 0

    fun canRun() = enabled

    fun scheduleNext() {
        scheduledTries++
    }

    class ExpiryStore {
        var expiresAt = Date(0)

        fun load() = this
    }
}
