// Stands in for a library's memoizing supplier: the delegate's value is read once, then kept.
package suppliers

class SourceWrapper : ValueSource {
    var delegate: ValueSource? = null
    private var value: Any? = null
    private var done = false

    @Synchronized
    override fun get(): Any? {
        if (!done) {
            value = delegate?.get()
            done = true
        }
        return value
    }
}
