/*
 * Parcels the login reply by hand, in one fixed order shared by writeToParcel and
 * createFromParcel. Nullable parts get a marker int so the reader knows what follows, and the Wx
 * profile is written inline after its marker rather than as a separate Parcelable.
 */
package com.fenrivan.ringtoned.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The wx_login reply, kept in MMKV under USER_BEAN. v_t is the VIP expiry in milliseconds.
 */
data class LoginBean(
    val memberId: String?,
    val isVIP: Boolean?,
    val v_t: Long,
    val wx: Wx?,
) : Parcelable {
    /** The WeChat profile. */
    data class Wx(val headimgurl: String?, val nickname: String?) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(headimgurl)
            dest.writeString(nickname)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Wx> {
                // Reads headimgurl and then nickname, the order writeToParcel uses.
                override fun createFromParcel(parcel: Parcel) = Wx(parcel.readString(), parcel.readString())
                override fun newArray(size: Int): Array<Wx?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        // -1 null, 0 false, 1 true
        dest.writeInt(if (isVIP == null) -1 else if (isVIP) 1 else 0)
        dest.writeLong(v_t)
        // Marker 1 means the two Wx strings follow; 0 means nothing is written for the profile.
        dest.writeInt(if (wx == null) 0 else 1)
        wx?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginBean> {
            override fun createFromParcel(parcel: Parcel): LoginBean {
                val memberId = parcel.readString()
                val vip = parcel.readInt()
                val vt = parcel.readLong()
                // Reads mirror the writes step by step. Any negative VIP marker gives null, so -1
                // comes back as null and 1 as true.
                val wx = if (parcel.readInt() == 1) Wx.CREATOR.createFromParcel(parcel) else null
                return LoginBean(memberId, if (vip < 0) null else vip == 1, vt, wx)
            }

            override fun newArray(size: Int): Array<LoginBean?> = arrayOfNulls(size)
        }
    }
}
