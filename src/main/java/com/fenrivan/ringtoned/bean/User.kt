package com.fenrivan.ringtoned.bean

/** The user part of the initV2 reply; no field of it is read. */
class User
