/*
 * Callback that is handed a ValueSupplier from which it reads a value.
 */
package callbacks;

public interface ValueListener {
    void onValue(ValueSupplier valueProvider);
}
