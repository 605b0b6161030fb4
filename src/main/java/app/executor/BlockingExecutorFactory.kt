/*
 * Resolves the Blocking-qualified Executor from the Firebase component container and returns it as
 * a coroutine dispatcher, typed Any to fit ComponentFactory.
 */
package app.executor

import com.google.firebase.annotations.concurrent.Blocking
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

object BlockingExecutorFactory : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        return (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
