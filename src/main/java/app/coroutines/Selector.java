package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

/**
 * Subclasses answer both queries for the same AbstractSharedFlow.
 */
public abstract class Selector {

    public abstract Continuation[] collectResults(AbstractSharedFlow flow);

    public abstract boolean isDispatchNeeded(AbstractSharedFlow flow);
}
