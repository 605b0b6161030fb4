// Stands in for a library component decompiled under this name that ActionReceiver (kind 0) tells to update on a broadcast.
package common

interface StateWatcher {
    fun update()
}
