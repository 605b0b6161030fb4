package executors

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.components.Qualified

/**
 * Factory that returns the Executor registered under Background, wrapped as a coroutine dispatcher.
 */
object BackgroundExecutorProvider : ComponentFactory {

    override fun create(c: ComponentContainer): Any {
        // The cast throws if that binding is not an Executor.
        val executor = c.get(Qualified(Background::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
