/*
 * Parcels one media entry by hand, writing the constructor fields in declaration order and
 * selectNumber last. Booleans travel as the ints 1 or 0 and read back as true for any non-zero
 * value.
 */
package com.fenrivan.ringtoned.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One audio or video file. lastModified is in seconds, duration in milliseconds; type is 0 for
 * audio and 1 for video. Serializable as well, because lists of it travel through bundleOf.
 */
data class MediaInfo(
    val id: Long,
    val path: String,
    val title: String?,
    val lastModified: Long,
    val size: Long,
    val duration: Long,
    val displayName: String,
    var play: Boolean,
    var select: Boolean,
    val type: Int,
) : Parcelable, Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString of the data class leave it out,
     * and a copy starts at 0.
     */
    var selectNumber: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(path)
        dest.writeString(title)
        dest.writeLong(lastModified)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeString(displayName)
        dest.writeInt(if (play) 1 else 0)
        dest.writeInt(if (select) 1 else 0)
        dest.writeInt(type)
        dest.writeInt(selectNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MediaInfo> {
        /**
         * path and displayName are read with !!, so a null in either place throws. selectNumber is
         * set after construction from the last int.
         */
        override fun createFromParcel(parcel: Parcel): MediaInfo = MediaInfo(
            parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readLong(),
            parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt(),
        ).also { it.selectNumber = parcel.readInt() }

        override fun newArray(size: Int): Array<MediaInfo?> = arrayOfNulls(size)
    }
}
