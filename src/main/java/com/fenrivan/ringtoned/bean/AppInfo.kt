/*
 * Immutable data holder for app metadata: package name, version number, app id and function name,
 * plus several boolean flags.
 */
package com.fenrivan.ringtoned.bean

data class AppInfo(
    val aBoolean: Boolean,
    val aBooleanAd: Boolean,
    val aBooleanAgreement: Boolean,
    val aBooleanForceUpdate: Boolean,
    val aBooleanView: Boolean,
    val aBooleanVip: Boolean,
    val appId: Int,
    val forceUpdateDesc: Boolean,
    val functionName: String,
    val packageName: String,
    val versionNumber: String
)
