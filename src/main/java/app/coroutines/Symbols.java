/*
 * Holds NULL_MARKER, a named kotlinx Symbol sentinel that is compared by identity.
 */
package app.coroutines;

import kotlinx.coroutines.internal.Symbol;

public abstract class Symbols {
    public static final Symbol NULL_MARKER = new Symbol("NULL");
    static {
        new Symbol("UNINITIALIZED");
        new Symbol("DONE");
    }
}
