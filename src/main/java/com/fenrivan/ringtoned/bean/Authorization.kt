/*
 * Parcelable credentials holder written by hand: writeToParcel writes appId, accessKey and
 * secretKey in that order, and Creator reads them back in the same order.
 */
package com.fenrivan.ringtoned.bean

import android.os.Parcel
import android.os.Parcelable

data class Authorization(val appId: Int, val accessKey: String, var secretKey: String) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appId)
        dest.writeString(accessKey)
        dest.writeString(secretKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Authorization> {
        override fun createFromParcel(parcel: Parcel): Authorization {
            return Authorization(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Authorization?> {
            return arrayOfNulls(size)
        }
    }
}
