/*
 * Declares an empty class whose single constructor takes an ignored marker.
 */
package holder

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyHolderA {
    constructor(marker: DefaultConstructorMarker?)
}
