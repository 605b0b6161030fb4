// Stands in for Play Core's listener registry (obfuscated, not public): its logger and its registered listeners.
package registry

import android.util.Log

class UpdateListenerRegistry {
    val logger = RegistryLogger()
    val listeners = HashSet<Any>()

    class RegistryLogger {
        fun log(format: String, vararg args: Any?) {
            Log.i("PlayCore", String.format(format, *args))
        }
    }
}
