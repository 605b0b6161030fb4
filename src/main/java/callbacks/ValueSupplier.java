/*
 * Yields one value, typed only as Object, each time get is called.
 */
package callbacks;

public interface ValueSupplier {
    Object get();
}
