package app.executor

import com.google.firebase.annotations.concurrent.UiThread
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer as DependencyContainer
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

/** The Any-typed Firebase component factory that every executor factory in this package is. */
internal typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>

object SequentialExecutorFactory : ComponentFactory {
    override fun create(container: DependencyContainer): Any {
        // Resolves the sequential-qualified Executor from the container and returns it wrapped.
        return (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
