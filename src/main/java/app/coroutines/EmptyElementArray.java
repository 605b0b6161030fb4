package app.coroutines;

/**
 * Shared zero-length array that callers can return instead of allocating a new one.
 */
public abstract class EmptyElementArray {
    public static final o7.a_2[] EMPTY_ARRAY = new o7.a_2[0];
}
