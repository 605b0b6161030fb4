// Stands in for firebase-components' private CycleDetector.Dep: a provided interface, as a set or a single value.
package components

import com.google.firebase.components.Qualified

data class ProvidedKey(val anInterface: Qualified<*>, val isSet: Boolean)
