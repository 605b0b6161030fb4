/*
 * A CoroutineContext fold operation that ignores each element and adds one to the integer
 * accumulator, so folding from 0 counts the elements. INSTANCE is a shared instance with arity 2.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CountElements extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final CountElements INSTANCE = new CountElements(2);

    public CountElements(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        int accumulator = ((Number) acc).intValue();
        CoroutineContext.Element ingredient = (CoroutineContext.Element) element;
        return accumulator + 1;
    }
}
