package com.solrarex.shuge_sdk_v1.storage

import com.tencent.mmkv.MMKV

/**
 * The SDK's own key-value helpers over the default MMKV instance, which the host app initializes
 * before the SDK runs.
 */
private val mkv by lazy { MMKV.defaultMMKV() }

fun mkvSet(key: String, value: Any) {
    when (value) {
        is String -> mkv.encode(key, value)
        is Float -> mkv.encode(key, value)
        is Boolean -> mkv.encode(key, value)
        is Int -> mkv.encode(key, value)
        is Long -> mkv.encode(key, value)
        is Double -> mkv.encode(key, value)
        is ByteArray -> mkv.encode(key, value)
        else -> mkv.encode(key, value.toString())
    }
}

@JvmName("mkvSetOnKey")
fun String.mkvSet(value: Any) = mkvSet(this, value)

fun getBoolMkv(key: String, defaultValue: Boolean = false): Boolean {
    return mkv.decodeBool(key, defaultValue)
}

fun String.getStrMkv(defaultValue: String = ""): String {
    return mkv.decodeString(this, defaultValue) ?: ""
}
