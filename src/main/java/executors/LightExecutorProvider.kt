package executors

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.components.Qualified

/**
 * Factory that returns the Executor registered under Lightweight, wrapped as a coroutine dispatcher.
 */
object LightExecutorProvider : ComponentFactory {

    override fun create(c: ComponentContainer): Any {
        // The cast throws if that binding is not an Executor.
        val executor = c.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
