/*
 * Parcelable pair of a nullable count and a nullable Config. writeToParcel writes count and then
 * config, and the Parcel constructor reads them back in that same order, so the two must change
 * together. writeValue is used for count so that null survives the round trip, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

class IdWithConfig(val count: Int?, val config: Config?) : Parcelable {
    constructor(
        source: Parcel
    ) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readParcelable<Config>(Config::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(count)
        writeParcelable(config, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdWithConfig> = object : Parcelable.Creator<IdWithConfig> {
            override fun createFromParcel(source: Parcel): IdWithConfig = IdWithConfig(source)
            override fun newArray(size: Int): Array<IdWithConfig?> = arrayOfNulls(size)
        }
    }
}
