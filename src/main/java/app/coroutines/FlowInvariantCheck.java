/*
 * A fold operation that compares an emission's coroutine context with the collector's
 * collectContext, element by element, and counts the matches. A Job must be the collector's own
 * Job or reach it through ScopeCoroutine parents, or else an IllegalStateException is thrown. Any
 * other element that is not the identical instance found in collectContext makes that step return
 * Integer.MIN_VALUE.
 */
package app.coroutines;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FlowInvariantCheck extends kotlin.jvm.internal.Lambda implements Function2 {
    public final SafeCollector outerContext;

    public FlowInvariantCheck(SafeCollector collector) {
        super(2);
        this.outerContext = collector;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        int count = ((Number) acc).intValue();
        CoroutineContext.Element ingredient = (CoroutineContext.Element) element;
        CoroutineContext.Key key = ingredient.getKey();
        CoroutineContext.Element outerElement = this.outerContext.collectContext.get(key);
        // For example, a Job made by a scope builder inside the flow is a ScopeCoroutine whose
        // parent is the collector's Job, so one step up finds it.
        if (key == Job.Key) {
            Job expectedChild = (Job) outerElement;
            Job emissionChild = (Job) ingredient;
            // Walk up the parents until the expected child or a non-scope job is reached
            while (true) {
                if (emissionChild == null) {
                    emissionChild = null;
                    break;
                } else if (emissionChild == expectedChild || !(emissionChild instanceof ScopeCoroutine)) {
                    break;
                } else {
                    // In kotlinx.coroutines a ScopeCoroutine is a JobSupport, so this cast holds.
                    // A missing parent handle ends the walk at null.
                    ChildHandle parentHandle = ((JobSupport) emissionChild).getParentHandle$kotlinx_coroutines_core();
                    if (parentHandle != null) {
                        emissionChild = parentHandle.getParent();
                    } else {
                        emissionChild = null;
                    }
                }
            }
            if (emissionChild == expectedChild) {
                // If neither context has a Job, the walk ends at null, which equals the null
                // expected child, so the count is left unchanged.
                return expectedChild != null ? count + 1 : count;
            } else {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionChild + ", expected child of " + expectedChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
        } else {
            if (ingredient != outerElement) {
                // The value is returned, not added. For three elements with the second mismatched,
                // the steps go 0, 1, MIN_VALUE, MIN_VALUE + 1, so the total stays negative.
                return Integer.MIN_VALUE;
            }
            return count + 1;
        }
    }
}
