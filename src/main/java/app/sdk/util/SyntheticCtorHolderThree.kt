package app.sdk.util

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructible through the Kotlin default-constructor marker.
public final class SyntheticCtorHolderThree(marker: DefaultConstructorMarker?) {
}
