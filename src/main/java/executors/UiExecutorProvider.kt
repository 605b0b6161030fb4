package executors

import common.ViewUtils
import java.util.concurrent.Executor
import runtime.ComponentContainer
import qualifiers.SequentialQualifier
import components.ComponentFactory
import components.Qualified

/**
 * Factory that returns the Executor registered under SequentialQualifier, wrapped by ViewUtils.
 */
object UiExecutorProvider : ComponentFactory {

    override fun create(c: ComponentContainer): Any {
        // The cast throws if that binding is not an Executor.
        val executor = c.get(Qualified(SequentialQualifier::class.java, Executor::class.java)) as Executor
        return ViewUtils.wrapExecutor(executor)
    }
}
