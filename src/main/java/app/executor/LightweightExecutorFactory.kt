/*
 * Resolves the Lightweight-qualified Executor from the Firebase component container and wraps it
 * as a coroutine dispatcher, so coroutines on it run on that executor.
 */
package app.executor

import com.google.firebase.annotations.concurrent.Lightweight
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

object LightweightExecutorFactory : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        return (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
