// Stands in for the supplier interface of a decompiled library's memoizing helper (Guava-style Supplier).
package suppliers

interface ValueSource {
    fun get(): Any?
}
