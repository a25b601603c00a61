package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

/**
 * The configuration that IdWithConfig carries beside its count. Nothing in the tree names a field
 * of it, so it parcels as an empty record.
 */
class Config() : Parcelable {
    constructor(source: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
            override fun createFromParcel(source: Parcel): Config = Config(source)
            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }
}
