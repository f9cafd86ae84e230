/*
 * Builds the header values sent with each encrypted request. Fixed and cached parts (app id,
 * package name, country, Android ID) are combined with per-call values: a trust id fetched from
 * ShugeSdk, the stored campaign and channel strings, the local platform id, the current time and a
 * random UUID token. All of these are copied onto one base DefaultHttpHeader.
 */
package purple.night.videopriva.network

import android.provider.Settings

import com.solrarex.shuge_sdk_v1.ShugeSdk

import java.util.UUID

import kotlinx.coroutines.runBlocking

import purple.night.videopriva.sAppContext
import purple.night.videopriva.network.support.DefaultHttpHeader
import purple.night.videopriva.utils.DeviceUtil
import purple.night.videopriva.utils.getStrMkv

/**
 * 说明：默认请求头帮助类
 */
object DefaultHttpHeaderHelper {

    /**
     * Resolved once on first use and reused for the life of the process.
     */
    private val country: String by lazy {
        DeviceUtil.getCountry(sAppContext)
    }

    private var _defaultHttpHeader = DefaultHttpHeader()

    private var sAndroidId = ""

    val androidId: String
        get() {
            // The ID is cached after the first non-empty read, so the settings lookup is repeated
            // only while it is still empty.
            if (sAndroidId.isEmpty()) {
                sAndroidId = Settings.Secure.getString(
                    sAppContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            return sAndroidId
        }

    fun getDefaultHttpHeader(): DefaultHttpHeader {

        // runBlocking blocks the calling thread until the SDK returns the id. From
        // RequestInterceptor, that thread is an OkHttp worker.
        val smId = runBlocking {
            ShugeSdk.forceTrustId(sAppContext)
        }

        // Each call gives a fresh currentTime and random token. Fields not listed keep the
        // values of the base header.
        return _defaultHttpHeader.copy(
            appId = "113",
            trustId = smId,
            campaign = "config_campaign".getStrMkv(),
            channel = "config_channel".getStrMkv(),
            country = country,
            platformId = ShugeSdk.getLocalOaId(),
            packageName = "com.pd.anxiang.video",
            androidId = androidId,
            currentTime = System.currentTimeMillis(),
            token = UUID.randomUUID().toString()
        )

    }

}
