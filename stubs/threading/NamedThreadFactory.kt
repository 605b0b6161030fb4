// Stands in for Crashlytics' named thread factory: each new thread is named the prefix plus the next count.
package threading

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory(val name: String, val counter: AtomicLong) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Executors.defaultThreadFactory().newThread(runnable).apply { setName(name + counter.getAndIncrement()) }
}
