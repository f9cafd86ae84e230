/*
 * Rewrites successful replies so that callers see decrypted JSON. When the HTTP call succeeds and
 * the body parses as a RawHttpResult envelope with code 200, its encrypted data string is
 * decrypted and normalised. It is then rebuilt into a JSON object whose data is a nested object,
 * array or plain string. Every other case passes the body text on unchanged.
 */
package purple.night.videopriva.network.interceptor

import android.util.Log

import com.google.gson.Gson

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer
import okio.BufferedSource

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

import purple.night.videopriva.network.security.NetworkSecurityHelper
import purple.night.videopriva.network.support.RawHttpResult

class ResponseInterceptor : Interceptor {


    companion object {
        private const val TAG = "request_info"
        private const val SUCCESS_CODE = 200
        private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request goes out first; everything below works on the server's reply.
        val originalResponse = chain.proceed(chain.request())
        val responseBody = originalResponse.body

        // 如果请求不成功，直接返回原始响应
        if (!originalResponse.isSuccessful || responseBody == null) {
            return originalResponse
        }

        // Reads a copy of the buffered bytes, so the original body can still be returned as is.
        val responseStr = readResponseBodyAsString(responseBody)

        // 如果响应体为空，直接返回原始响应
        if (responseStr.isEmpty()) {
            return originalResponse
        }

        // A body that Gson cannot map to RawHttpResult is logged and passed on with its text
        // intact and a JSON media type.
        val rawHttpResult = try {
            Gson().fromJson(responseStr, RawHttpResult::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing JSON: ${e.message}")
            return originalResponse.newBuilder()
                .body(responseStr.toResponseBody(MEDIA_TYPE_JSON))
                .build()
        }

        // This compares the code inside the envelope, not the HTTP status, which was already
        // checked above.
        return if (rawHttpResult.code == SUCCESS_CODE) {
            val decryptedData = decryptData(rawHttpResult.data)
            // Only data changes; code and msg are kept.
            val updatedHttpResult = rawHttpResult.copy(data = decryptedData)
            val finalJsonResponse = createResultObject(updatedHttpResult)
            originalResponse.newBuilder()
                .body(finalJsonResponse.toString().toResponseBody(MEDIA_TYPE_JSON))
                .build()
        } else {
            originalResponse.newBuilder()
                .body(responseStr.toResponseBody(MEDIA_TYPE_JSON))
                .build()
        }
    }

    private fun readResponseBodyAsString(responseBody: ResponseBody): String {
        val source: BufferedSource = responseBody.source()
        // Asking for up to Long.MAX_VALUE bytes loads the whole body into the source's buffer, and
        // reading a clone leaves that buffer unconsumed.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer: Buffer = source.buffer
        return buffer.clone().readString(Charsets.UTF_8)
    }

    private fun decryptData(encryptedData: String?): String? {
        var result: String? = null
        // A null data field stays null and skips decryption.
        if (encryptedData != null) {
            val decryptedData = NetworkSecurityHelper.aesDecryptResponse(encryptedData)
            try {
                // Parsing and re-serialising normalises the text: an object or array comes back as
                // compact JSON, and a quoted string loses its quotes. If parsing fails, result
                // stays null and the reply ends up with no data.
                result = JSONTokener(decryptedData).nextValue().toString()
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing decrypted JSON: ${e.message}")
            }
        }
        return result
    }



    private fun createResultObject (rawHttpResult: RawHttpResult): JSONObject {
        val gson = Gson()
        // Default Gson omits null fields, so a null data leaves no data key here and the branch
        // below yields null.
        val resultJson = gson.toJson(rawHttpResult)
        val finalResponseObject = JSONObject()

        val finalJsonResponse = JSONObject(resultJson)
        // 手动创建并放置各个字段
        finalResponseObject.put("code", rawHttpResult.code)
        finalResponseObject.put("msg", rawHttpResult.msg)
        finalResponseObject.put(
            "data", run {
                var dataToStringValue: String = ""
                if (finalJsonResponse.has("data")) {
                    dataToStringValue = finalJsonResponse.getString("data")
                }
                // JSONObject.put with a null value removes the key, so empty or missing data means
                // the final body has no data field.
                if (dataToStringValue.isNullOrEmpty()) {
                    null
                } else if (dataToStringValue.startsWith("[")) { // 是数组
                    try {
                        JSONArray(dataToStringValue)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing data as JSONArray: ${e.message}")
                        null
                    }
                } else if (dataToStringValue.startsWith("{")) { // 是对象
                    try {
                        // Data such as {"a":1} is nested as a real object rather than kept as an
                        // escaped string.
                        JSONObject(dataToStringValue)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing data as JSONObject: ${e.message}")
                        null
                    }
                } else { // 返回原始数据
                    // Other text, such as a number or bare word, is stored as a JSON string.
                    dataToStringValue
                }
            }
        )
        return finalResponseObject
    }

}
