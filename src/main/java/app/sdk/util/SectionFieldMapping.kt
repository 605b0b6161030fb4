/*
 * Pairs a Conversions API section with a user or app data field, which may be null, as an
 * immutable value compared and hashed by both members.
 */
package app.sdk.util

import com.facebook.appevents.cloudbridge.ConversionsAPISection
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField

public final class SectionFieldMapping(
    @JvmField public val section: ConversionsAPISection,
    @JvmField public val field: ConversionsAPIUserAndAppDataField?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SectionFieldMapping) {
            return false
        }
        // Both members are compared by reference, not with equals.
        if (this.section !== other.section) {
            return false
        }
        return this.field === other.field
    }

    override fun hashCode(): Int {
        // A null field adds 0: a section with hash h and no field hashes to h * 31.
        return (this.section.hashCode() * 31) + (this.field?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SectionFieldMapping(section=" + this.section + ", field=" + this.field + ")"
    }
}
