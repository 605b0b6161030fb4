package app.executor

import o5.BlockingQualifier
import M0.wrapExecutor
import n.DependencyContainer
import v5.ComponentFactory
import v5.Qualified
import java.util.concurrent.Executor

object BlockingExecutorFactory : ComponentFactory {
    override fun create(container: DependencyContainer): Any {
        // Resolves the blocking-qualified Executor from the container and returns it wrapped.
        return wrapExecutor(container.get(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor)
    }
}
