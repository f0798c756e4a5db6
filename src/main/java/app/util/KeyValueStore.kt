/*
 * Wraps the default MMKV instance with typed read and write helpers. Reads fall back to the
 * caller's default when the instance is null. Writes choose the MMKV encode overload by the
 * runtime type of the value and return MMKV's success flag.
 */
package app.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KeyValueStore {
    // 默认 MMKV 实例
    var mmkv: MMKV? = MMKV.defaultMMKV()
        private set

    // 读取Boolean类型
    fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv?.decodeBool(key, default)?:default
    }

    // 读取Int类型
    fun getInt(key: String, default: Int): Int {
        return mmkv?.decodeInt(key, default)?:default
    }
    // 读取Long类型
    fun getLong(key: String,): Long? {
        // A missing key gives 0, not null; null comes back only when mmkv is null.
        return mmkv?.decodeLong(key, 0L)
    }

    // 读取String类型
    fun getString(key: String, default: String): String? {
        return mmkv?.decodeString(key, default)
    }

    // 写入Parcelable类型
    fun encodeParcelable(key: String, value: android.os.Parcelable?): Boolean {
        if (value == null) return false
        return mmkv?.encode(key, value)!!
    }

    // 写入通用类型（支持String/Int/Boolean等）
    fun encodeValue(key: String, value: Any?): Boolean {
        // Any other type, such as a List or a Char, is not stored and the call returns false.
        return when (value) {
            is String -> mmkv?.encode(key, value)!!
            is Int -> mmkv?.encode(key, value)!!
            is Boolean -> mmkv?.encode(key, value)!!
            is Long -> mmkv?.encode(key, value)!!
            is Float -> mmkv?.encode(key, value)!!
            is Double -> mmkv?.encode(key, value)!!
            is ByteArray -> mmkv?.encode(key, value)!!
            else -> false
        }
    }

    // 存储StringSet（需额外支持，因通用方法不包含集合类型）
    fun encodeStringSet(key: String, value: Set<String>?): Boolean {
        if (value == null) return false
        return mmkv?.encode(key, value)!!
    }
}
