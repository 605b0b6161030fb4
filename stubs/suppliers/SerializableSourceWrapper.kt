// Stands in for a library's serializable memoizing supplier: the delegate's value is read once, then kept.
package suppliers

import java.io.Serializable

class SerializableSourceWrapper(val delegate: ValueSource) : ValueSource, Serializable {
    @Transient private var done = false
    private var value: Any? = null

    @Synchronized
    override fun get(): Any? {
        if (!done) {
            value = delegate.get()
            done = true
        }
        return value
    }
}
