/*
 * Wraps the app's HTTP traffic in AES. encryptRequest copies a request, adds each field of a
 * DefaultHttpHeader as a header, and replaces the body with cipher text; aesDecryptResponse turns
 * response data back into plain text. Both directions use one key and one layout: a fresh 16-byte
 * IV followed by the CBC cipher text, Base64-encoded without line breaks. Every crypto or decoding
 * failure is rethrown as IOException, so the network stack sees it like any other I/O error.
 */
package purple.night.videopriva.network.security

import android.util.Base64

import com.google.gson.Gson

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

import purple.night.videopriva.network.support.DefaultHttpHeader

/**
 * 说明：请求加密 / 响应解密
 *
 * A request goes out with every field of the default header as an HTTP header of the same name and
 * its body AES-encrypted. A response's data is the same cipher text form: Base64 of IV + AES/CBC.
 */
object NetworkSecurityHelper {

    private const val AES_KEY = "vP4aP3oE0gG5zT1h"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_LENGTH = 16
    private val MEDIA_TYPE_TEXT = "text/plain; charset=utf-8".toMediaType()

    @Throws(IOException::class)
    fun encryptRequest(request: Request, defaultHttpHeader: DefaultHttpHeader): Request {
        val buffer = Buffer()
        // With no body, an empty string is encrypted, so the request still carries an IV plus one
        // padded block.
        request.body?.writeTo(buffer)
        val headers = Headers.Builder().addAll(request.headers)
        // Gson leaves out null fields by default, so only set fields become headers.
        // addUnsafeNonAscii accepts non-ASCII values that add would reject.
        Gson().toJsonTree(defaultHttpHeader).asJsonObject.entrySet().forEach { (name, value) ->
            headers.addUnsafeNonAscii(name, value.asString)
        }
        return request.newBuilder()
            .headers(headers.build())
            .method(request.method, aesEncrypt(buffer.readUtf8()).toRequestBody(MEDIA_TYPE_TEXT))
            .build()
    }

    @Throws(IOException::class)
    fun aesDecryptResponse(data: String): String {
        try {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 16 decoded bytes are the IV, and the rest is cipher text.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), IvParameterSpec(bytes, 0, IV_LENGTH))
            // For example, 48 decoded bytes split into a 16-byte IV and 32 bytes of cipher text,
            // which decrypt to at most 31 bytes of UTF-8.
            return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            throw IOException("decrypt failed", e)
        } catch (e: IllegalArgumentException) {
            throw IOException("decrypt failed", e)
        }
    }

    @Throws(IOException::class)
    private fun aesEncrypt(plain: String): String {
        try {
            // A new random IV on each call makes two identical bodies encrypt differently.
            val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), IvParameterSpec(iv))
            return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: GeneralSecurityException) {
            throw IOException("encrypt failed", e)
        }
    }

    /**
     * Built on each call from the UTF-8 bytes of the constant; the byte length decides the AES key
     * size.
     */
    private fun secretKey() = SecretKeySpec(AES_KEY.toByteArray(Charsets.UTF_8), "AES")
}
