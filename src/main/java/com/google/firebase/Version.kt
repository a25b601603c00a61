package com.google.firebase

/**
 * Version made of three components, each in 0..255, compared by their packed value.
 *
 * @param major major version number
 * @param minor minor version number
 * @param patch patch version number
 */
class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<Version> {
    private val packed: Int = pack(major, minor, patch)

    private fun pack(
        major: Int,
        minor: Int,
        patch: Int,
    ): Int {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // Example: 1.2.3 packs to 0x010203 = 66051.
        return major shl 16 or (minor shl 8) or patch
    }

    /**
     * Packed values lie in 0..0xFFFFFF, so subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = this.packed - other.packed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? Version ?: return false
        // Equality and hashCode both use packed, so they stay consistent with compareTo.
        return this.packed == that.packed
    }

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        @JvmField
        val DEFAULT = KotlinVersion.CURRENT
    }
}
