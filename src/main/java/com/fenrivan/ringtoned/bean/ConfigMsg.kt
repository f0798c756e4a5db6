/*
 * Pairs a Config with a User in one immutable holder.
 */
package com.fenrivan.ringtoned.bean

data class ConfigMsg(
    val config: Config,
    val user: User
)
