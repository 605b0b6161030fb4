package app.executor

import o5.BackgroundQualifier
import M0.wrapExecutor
import n.DependencyContainer
import v5.ComponentFactory
import v5.Qualified
import java.util.concurrent.Executor

object BackgroundExecutorFactory : ComponentFactory {
    override fun create(container: DependencyContainer): Any {
        // Resolves the background-qualified Executor from the container and returns it wrapped.
        return wrapExecutor(container.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
    }
}
