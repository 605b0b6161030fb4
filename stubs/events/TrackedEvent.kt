// Stands in for an SDK event record (type and time) that a decompiled library helper turns into bundles.
package events

interface TrackedEvent {
    fun eventType(): Int

    fun timestamp(): Long
}
