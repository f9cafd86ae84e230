/*
 * Encrypts each outgoing request that has a body, using a freshly built default header.
 */
package purple.night.videopriva.network.interceptor

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import purple.night.videopriva.network.DefaultHttpHeaderHelper
import purple.night.videopriva.network.security.NetworkSecurityHelper

class RequestInterceptor : Interceptor {

    companion object {
        private const val TAG = "request_info"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // Requests with no body pass through unchanged, with no header and no encryption.
        val requestBody = request.body ?: return chain.proceed(request)

        // Built per request, so each call carries its own timestamp and token and blocks while the
        // trust id is fetched.
        val httpHeader = DefaultHttpHeaderHelper.getDefaultHttpHeader()

        val platformId = httpHeader.platformId
        // A missing platform id aborts the call with an IOException before anything is sent; a
        // suspend Retrofit call rethrows it to its caller.
        if (platformId.isNullOrEmpty()) {
            Log.d(TAG,"失败: ")
            throw IOException()
        }

        val encryptRequest = NetworkSecurityHelper.encryptRequest(request, httpHeader)

        return chain.proceed(
            encryptRequest
        )
    }
}
