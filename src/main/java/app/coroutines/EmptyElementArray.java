/*
 * Holds one shared zero-length Continuation array, reused wherever an empty one is needed.
 */
package app.coroutines;

public abstract class EmptyElementArray {
    public static final kotlin.coroutines.Continuation[] EMPTY_ARRAY = new kotlin.coroutines.Continuation[0];
}
