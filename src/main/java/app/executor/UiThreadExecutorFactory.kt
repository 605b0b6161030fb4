package app.executor

import com.google.firebase.annotations.concurrent.UiThread
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

/** The Any-typed Firebase component factory that every executor factory in this package is. */
internal typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>

object UiThreadExecutorFactory : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        // Resolves the UI-thread-qualified Executor from the container and returns it wrapped.
        return (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
