package app.coroutines;

import H7.F0_2;
import H7.F_2;
import H7.p_2;
import H7.w0_2;

import M7.A_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold step checking an emission context against the collector's. It counts matching elements,
 * returns Integer.MIN_VALUE on a mismatch, and throws when the F_2.c element belongs to another
 * coroutine.
 */
public final class FlowInvariantCheck extends y7.k_2 implements Function2 {
    public final CheckedFlowCollector outerContext;

    public FlowInvariantCheck(CheckedFlowCollector collector) {
        super(2);
        this.outerContext = collector;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        int count = ((Number) acc).intValue();
        CoroutineContext.Element ingredient = (CoroutineContext.Element) element;
        CoroutineContext.Key key = ingredient.getKey();
        CoroutineContext.Element outerElement = this.outerContext.context.get(key);
        // For this key the emission's element is walked up through A_2 parents; any other kind of
        // element stops the walk.
        if (key == F_2.c) {
            w0_2 expectedChild = (w0_2) outerElement;
            w0_2 emissionChild = (w0_2) ingredient;
            // Walk up the parents until the expected child or a non-scope job is reached
            while (true) {
                if (emissionChild == null) {
                    emissionChild = null;
                    break;
                } else if (emissionChild == expectedChild || !(emissionChild instanceof A_2)) {
                    break;
                } else {
                    p_2 parentHandle = (p_2) F0_2.c.get((F0_2) emissionChild);
                    if (parentHandle != null) {
                        emissionChild = parentHandle.getParent();
                    } else {
                        emissionChild = null;
                    }
                }
            }
            if (emissionChild == expectedChild) {
                // If both ends are null the element counts as matching but adds nothing.
                return expectedChild != null ? count + 1 : count;
            } else {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionChild + ", expected child of " + expectedChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
        } else {
            if (ingredient != outerElement) {
                // Later steps add at most one each, so the total stays negative and never equals a
                // real count.
                return Integer.MIN_VALUE;
            }
            return count + 1;
        }
    }
}
