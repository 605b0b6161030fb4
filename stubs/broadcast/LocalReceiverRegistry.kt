// Stands in for a library's local broadcast registry decompiled under this name: receivers mapped to their filters.
package broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter

class LocalReceiverRegistry {
    val receivers = HashMap<BroadcastReceiver, IntentFilter>()
}
