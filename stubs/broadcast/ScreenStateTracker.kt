// Stands in for a library's screen-state holder decompiled under this name: whether the user is present.
package broadcast

class ScreenStateTracker {
    @Volatile
    var userPresent: Boolean = false
}
