/*
 * Parcelable configuration holding two integers, a price switch flag and a list of Price entries,
 * written to the parcel by hand. The read order must mirror the write order exactly, or every
 * later field is misread.
 */
package com.fenrivan.ringtoned.bean

import android.os.Parcel
import android.os.Parcelable

//配置信息
data class Config(
    val f_t: Int,
    val price: List<Price>,
    val price_switch: Boolean,
    val u_t: Int
) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(f_t)
        // The count is written first so the reader knows how many Price records follow; with two
        // prices the layout is f_t, 2, price, price, switch, u_t.
        parcel.writeInt(price.size)
        price.forEach { it.writeToParcel(parcel, flags) }
        // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (price_switch) 1 else 0)
        parcel.writeInt(u_t)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            val f_t = parcel.readInt()
            val priceSize = parcel.readInt()
            val priceList = ArrayList<Price>(priceSize)
            for (i in 0 until priceSize) {
                val price = Price.CREATOR.createFromParcel(parcel)
                priceList.add(price)
            }
            val priceSwitch = parcel.readInt() != 0
            val u_t = parcel.readInt()
            return Config(f_t, priceList, priceSwitch, u_t)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
