/*
 * Parcels one price by hand, in field order, with select appended as a final int.
 */
package com.fenrivan.ringtoned.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One VIP price. amount is in fen; originalPrice is shown as given. select is screen state only.
 */
data class Price(
    val id: Int,
    val name: String?,
    val discountDesc: String?,
    val amount: Int,
    val originalPrice: String?,
) : Parcelable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it: two prices that
     * differ only in selection compare equal.
     */
    var select: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(discountDesc)
        dest.writeInt(amount)
        dest.writeString(originalPrice)
        dest.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            // The final int restores select after construction, and any non-zero value counts as
            // selected.
            override fun createFromParcel(parcel: Parcel): Price = Price(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readString(),
            ).also { it.select = parcel.readInt() != 0 }

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
