/*
 * Declares a class whose only constructor takes an unused DefaultConstructorMarker.
 */
package stubs

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorStubA(marker: DefaultConstructorMarker?)
