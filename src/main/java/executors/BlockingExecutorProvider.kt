package executors

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.components.Qualified

/**
 * Factory that returns the Executor registered under Blocking, wrapped as a coroutine dispatcher.
 */
object BlockingExecutorProvider : ComponentFactory {

    override fun create(c: ComponentContainer): Any {
        // The cast throws if that binding is not an Executor.
        val executor = c.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
