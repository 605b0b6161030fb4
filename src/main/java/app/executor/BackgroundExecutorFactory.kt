/*
 * Supplies, for Firebase component registration, the container's Background-qualified Executor
 * wrapped as a coroutine dispatcher, so coroutines dispatched on it run on that executor.
 */
package app.executor

import com.google.firebase.annotations.concurrent.Background
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

object BackgroundExecutorFactory : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        return (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
