// Stands in for a library component decompiled under this name that ActionReceiver (kind 1) hands each broadcast intent to.
package intents

import android.content.Intent

interface IntentHandler {
    fun handle(intent: Intent)
}
