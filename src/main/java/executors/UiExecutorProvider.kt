package executors

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified

/** The Any-typed Firebase component factory that every executor factory in this package is. */
internal typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>

/**
 * Factory that returns the Executor registered under UiThread, wrapped as a coroutine dispatcher.
 */
object UiExecutorProvider : ComponentFactory {

    override fun create(c: ComponentContainer): Any {
        // The cast throws if that binding is not an Executor.
        val executor = c.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
