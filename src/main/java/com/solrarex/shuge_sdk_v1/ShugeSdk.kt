/*
 * A process-wide singleton that connects analytics and ads. initSdk stores the application context
 * and config, then starts the TA and DU helpers. When TA is ready and a login id was given, it
 * logs that id in. The DU callback delivers a trust id and an OAID, and a persisted flag decides
 * whether to set the analytics distinct id and user properties. initAdHelper writes into
 * sdkConfig, so it must run after initSdk. The remaining methods forward to taHelper or duHelper;
 * these are lateinit and throw if used before initSdk.
 */
package com.solrarex.shuge_sdk_v1

import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.solrarex.shuge_sdk_v1.ad.AdHelper
import com.solrarex.shuge_sdk_v1.ad.AdManager
import com.solrarex.shuge_sdk_v1.analytic.DUHelper
import com.solrarex.shuge_sdk_v1.analytic.TAHelper
import com.solrarex.shuge_sdk_v1.contants.KEY_TA_SET_ID
import com.solrarex.shuge_sdk_v1.model.AdInitConfig
import com.solrarex.shuge_sdk_v1.model.ShugeSdkConfig
import com.solrarex.shuge_sdk_v1.model.SigMobAdUnitConfig
import com.solrarex.shuge_sdk_v1.storage.getBoolMkv
import com.solrarex.shuge_sdk_v1.storage.mkvSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ShugeSdk {
    private lateinit var duHelper: DUHelper
    internal lateinit var taHelper: TAHelper
    lateinit var applicationContext: Context
        private set
    /**
     * Stays null until initAdHelper builds it.
     */
    var adHelper: AdHelper? = null
        private set
    var userId: String? = null
        private set
    lateinit var sdkConfig: ShugeSdkConfig
        private set

    fun initSdk(
        context: Context,
        scope: CoroutineScope,
        shugeSdkConfig: ShugeSdkConfig
    ) {
        // The application context is kept rather than the passed one, so an Activity given here is
        // not held by the singleton.
        applicationContext = context.applicationContext
        sdkConfig = shugeSdkConfig
        userId = shugeSdkConfig.taConfig.loginId
        duHelper = DUHelper()
        taHelper = TAHelper()
        taHelper.initTA(context, shugeSdkConfig.taConfig, onInitialized = {
            val loginId = shugeSdkConfig.taConfig.loginId
            if (!loginId.isNullOrEmpty()) {
                loginTA(loginId)
            }
        })
        duHelper.initDU(
            context, shugeSdkConfig.duConfig
        ) {
            duHelper.fetchTrustIdAndOaId(
                context, scope, true
            ) { trustId, oaId ->
                // Once the distinct id has been set, only the app events still need tracking
                if (hasTAIdSet()) {
                    taHelper.autoTrackAppEvent(50)
                } else {
                    // The analytics calls run on the main dispatcher inside the caller's scope; if
                    // that scope is cancelled before the launch runs, none of them happen.
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            if (trustId.isNotEmpty()) {
                                TDAnalytics.setDistinctId(trustId)
                                // The flag is written only for a non-empty trust id, so an empty
                                // one leaves it false and the next initSdk tries again to set the
                                // distinct id and user properties.
                                mkvSet(KEY_TA_SET_ID, true)
                            }
                            taHelper.autoTrackAppEvent(50)
                            if (oaId.isNotEmpty())
                                taUserSet(JSONObject(mapOf("oaid" to oaId)))
                            if (trustId.isNotEmpty())
                                taUserSetOnce(JSONObject(mapOf("sm_id" to trustId)))
                            // Unlike the oaid and sm_id properties, configVc and vn are sent even
                            // when both ids are empty.
                            taUserSet(JSONObject(mapOf("configVc" to shugeSdkConfig.appVersionCode)))
                            taUserSetOnce(JSONObject(mapOf("vn" to shugeSdkConfig.appVersionName)))
                        }
                    }
                }
            }
        }
    }

    fun initAdHelper(
        context: Context,
        adInitConfig: AdInitConfig,
        sigMobAdUnitConfig: SigMobAdUnitConfig,
        callbackSuccess: () -> Unit = {}
    ) {
        sdkConfig.adInitConfig = adInitConfig
        AdManager.initSig(
            context,
            adInitConfig.adAppId,
            adInitConfig.isTest,
            adInitConfig.enableUsingAppList,
            adInitConfig.adLoaders
        )
        val rewardAdUnitId = sigMobAdUnitConfig.rewardAdUnitId
        val interstitialAdUnitId = sigMobAdUnitConfig.interstitialAdUnitId
        val feedAdUnitId = sigMobAdUnitConfig.feedAdUnitId
        val splashAdUnitId = sigMobAdUnitConfig.splashAdUnitId
        // The feed unit id is passed as the native ad unit; reward and interstitial ids are
        // positional.
        adHelper = AdHelper(
            rewardAdUnitId, interstitialAdUnitId,
            splashAdUnitId = splashAdUnitId,
            nativeAdUnitId = feedAdUnitId
        )
        // Called right after AdHelper is built, on the calling thread; it waits only for the calls
        // above to return.
        callbackSuccess()
    }

    fun loginTA(loginId: String) {
        taHelper.login(loginId)
    }

    fun taUserSet(params: JSONObject) {
        taHelper.userSet(params)
    }

    fun taUserSetOnce(params: JSONObject) {
        taHelper.userSetOnce(params)
    }

    fun taSuperSet(params: JSONObject) {
        taHelper.superSet(params)
    }

    fun taTrack(event: String, params: JSONObject? = null) {
        taHelper.track(event, params)
    }

    /**
     * Returns the value DU already holds, which may be null; forceTrustId instead suspends to
     * fetch one.
     */
    fun getLocalTrustId(): String? = duHelper.localTrustId
    suspend fun forceTrustId(context: Context): String? =
        duHelper.getTrustId(context)

    fun getLocalOaId(): String? = duHelper.localOaId
    /**
     * Reads the stored KEY_TA_SET_ID flag, giving false when it was never written.
     */
    private fun hasTAIdSet(): Boolean {
        return getBoolMkv(KEY_TA_SET_ID, false)
    }
}
