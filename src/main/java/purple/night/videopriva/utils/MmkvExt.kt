/*
 * Wraps the default MMKV instance in top-level getters and a setter keyed by string, plus forms
 * that take the key as a String receiver. Writes go through mkvSet, which picks an encode overload
 * by the value's runtime type. Reads call the matching typed decode with a default. Objects stored
 * as Gson JSON come back only as strings through getStrMkv.
 */
package purple.night.videopriva.utils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import kotlinx.serialization.json.Json

/**
 * Created on first use, so MMKV must be initialized before any helper here runs.
 */
private val mkv by lazy { MMKV.defaultMMKV() }
/**
 * Types are matched in order; any other value is turned into JSON text by Gson and stored as a
 * string.
 */
fun mkvSet(key: String, value: Any) {
    // For example, mkvSet("k", 3) takes the Int branch and is read back with getIntMkv, while
    // mkvSet("k", listOf(1, 2)) stores the text "[1,2]".
    when (value) {
        is String -> mkv.encode(key, value)
        is Float -> mkv.encode(key, value)
        is Boolean -> mkv.encode(key, value)
        is Int -> mkv.encode(key, value)
        is Long -> mkv.encode(key, value)
        is Double -> mkv.encode(key, value)
        is ByteArray -> mkv.encode(key, value)
        else -> mkv.encode(key, Gson().toJson(value))
    }
}

fun getStrMkv(key: String, defaultValue: String = ""): String {
    // If decodeString yields null, the result is an empty string rather than defaultValue.
    return mkv.decodeString(key, defaultValue) ?: ""
}

fun getIntMkv(key: String, defaultValue: Int = 0): Int {
    return mkv.decodeInt(key, defaultValue)
}

fun getLongMkv(key: String, defaultValue: Long = 0L): Long {
    return mkv.decodeLong(key, defaultValue)
}

fun getBoolMkv(key: String, defaultValue: Boolean = false): Boolean {
    return mkv.decodeBool(key, defaultValue)
}

/**
 * Forms with the key as receiver: "config_channel".getStrMkv().
 */
@JvmName("getStrMkvOf")
fun String.getStrMkv(defaultValue: String = ""): String = getStrMkv(this, defaultValue)

@JvmName("getBoolMkvOf")
fun String.getBoolMkv(defaultValue: Boolean = false): Boolean = getBoolMkv(this, defaultValue)

@JvmName("mkvSetOf")
fun String.mkvSet(value: Any) = mkvSet(this, value)

fun getDoubleMkv(key: String, defaultValue: Double = 0.0): Double {
    return mkv.decodeDouble(key, defaultValue)
}

fun getFloatMkv(key: String, defaultValue: Float = 0.0f): Float {
    return mkv.decodeFloat(key, defaultValue)
}

fun getByteArrayMkv(key: String, defaultValue: ByteArray = byteArrayOf()): ByteArray {
    // Same pattern: a null decode becomes an empty array, not defaultValue.
    return mkv.decodeBytes(key, defaultValue) ?: byteArrayOf()
}

// T is erased here, so no serializer for List<T> can be resolved and the call always fails.
fun <T> getListFromStringMkv(key: String): List<T> {
    val string = mkv.decodeString(key, "")
    Json.serializersModule
    throw IllegalArgumentException("Captured type parameter T of purple.night.videopriva.utils.MmkvExtKt.getListFromStringMkv from generic non-reified function. Such functionality cannot be supported because T is erased, either specify serializer explicitly or make calling function inline with reified T.")
}
