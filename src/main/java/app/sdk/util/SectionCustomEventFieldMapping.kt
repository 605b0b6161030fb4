/*
 * Pairs a Conversions API section, which may be null, with a custom event field in an immutable
 * value whose equality and hash follow both members.
 */
package app.sdk.util

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection

public final class SectionCustomEventFieldMapping(
    @JvmField public val section: ConversionsAPISection?,
    @JvmField public val field: ConversionsAPICustomEventField
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SectionCustomEventFieldMapping) {
            return false
        }
        // Members are compared by reference, so two mappings are equal only when they hold the
        // very same section and field objects.
        if (this.section !== other.section) {
            return false
        }
        return this.field === other.field
    }

    override fun hashCode(): Int {
        // A null section adds 0, so a mapping with no section hashes to field.hashCode().
        return ((this.section?.hashCode() ?: 0) * 31) + this.field.hashCode()
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=" + this.section + ", field=" + this.field + ")"
    }
}
