package app.executor

import com.google.firebase.annotations.concurrent.UiThread
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

object SequentialExecutorFactory : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        // Resolves the sequential-qualified Executor from the container and returns it wrapped.
        return (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
