package purple.night.videopriva.utils

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson

private val gson = Gson()

/**
 * Gson text of the value; null when Gson fails.
 */
fun Any?.serializeToJson(): String? = try {
    gson.toJson(this)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Null when the text is not valid JSON for the class.
 */
fun <T> parseJsonToObject(json: String, clazz: Class<T>): T? = try {
    gson.fromJson(json, clazz)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun loadJSONFromRaw(context: Context, @RawRes resId: Int): String =
    context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
