/*
 * Creates, on first access, the single VPService proxy used for the API calls. Its OkHttp client
 * connects directly with no proxy and retries failed connections. Each call runs through
 * RequestInterceptor, then ResponseInterceptor, then a logging interceptor. The logger therefore
 * sees the encrypted request and the raw server reply, while callers get the decrypted body. Gson
 * converts request and response bodies to and from the bean classes.
 */
package purple.night.videopriva.network

import com.google.gson.GsonBuilder

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import purple.night.videopriva.network.interceptor.RequestInterceptor
import purple.night.videopriva.network.interceptor.ResponseInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Left at NONE, so the logging interceptor built below prints nothing.
     */
    private var httpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.NONE

    // The system property "videopriva.base_url" (e.g. the local server) replaces the default host.
    private var BASE_URL = System.getProperty("videopriva.base_url") ?: "https://app.service-host.example/"

    /**
     * Built on first access, after BASE_URL and the logging level have been read, and shared by
     * every later caller.
     */
    val vpService: VPService by lazy {
        // 构建 OkHttpClient
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS) // 连接超时时间
            .readTimeout(60L, TimeUnit.SECONDS) // 读取超时时间
            .writeTimeout(60L, TimeUnit.SECONDS) // 写入超时时间
            .proxySelector(object : ProxySelector() {
                // Every URI goes direct, whatever proxy the system or device has set.
                override fun select(uri: URI?): List<Proxy> = Collections.singletonList(Proxy.NO_PROXY)

                // Nothing is recorded on a failed connection; retrying is left to
                // retryOnConnectionFailure.
                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })
            .proxy(Proxy.NO_PROXY)
            .retryOnConnectionFailure(true)
            .addInterceptor(RequestInterceptor())
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(
                        httpLoggingInterceptorLevel
                    )
            )
            .build()


        // 构建 Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(client)
            .build()

        // 创建 API 服务实例
        retrofit.create(VPService::class.java)
    }
}
