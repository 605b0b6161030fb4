/*
 * A CoroutineContext that carries a Throwable alongside a wrapped context. It forwards fold, get,
 * plus and minusKey unchanged to that wrapped context, so the throwable plays no part in lookups
 * or folds.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ThrowableContext implements CoroutineContext {
    public final Throwable throwable;
    public final CoroutineContext context;

    public ThrowableContext(@NotNull Throwable throwable, @NotNull CoroutineContext context) {
        this.throwable = throwable;
        this.context = context;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    /**
     * The result here, as with minusKey, comes from the wrapped context and is not a new
     * ThrowableContext, so the throwable is not carried into it.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }
}
