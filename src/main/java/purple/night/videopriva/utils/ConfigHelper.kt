/*
 * Holds the app's remote configuration. Most settings are read lazily from key-value storage,
 * usually with a bundled raw JSON resource as the default, then cached in a private temp field and
 * written back through their setter. getConfig makes up to five sequential attempts on the app
 * scope, and each attempt runs startLoadConfig. startLoadConfig passes the response to saveConfig
 * for per-feature entries and to saveExtend for channel, campaign, user id and VIP tag. The paid,
 * enter-process and reward settings stop updating once configSave is true and a channel is stored.
 * isColdStart forces a fetch in each process until an ad entry arrives, and VIP, organic and
 * ad-config-loaded states are exposed as LiveData.
 */
package purple.night.videopriva.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.google.gson.Gson

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONObject

import purple.night.videopriva.AppVP
import purple.night.videopriva.R
import purple.night.videopriva.sAppContext
import purple.night.videopriva.bean.AdStyleBean
import purple.night.videopriva.bean.ConfigBean
import purple.night.videopriva.bean.EnterProcessBean
import purple.night.videopriva.bean.FeedBackBean
import purple.night.videopriva.bean.InterstitialAdBean
import purple.night.videopriva.bean.PaidOpenBean
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.ParamConfig
import purple.night.videopriva.bean.RewardAutoAbBean

/**
 * Process-wide singleton. The temp fields cache decoded settings, so storage reads and JSON
 * parsing happen once per process unless a setter replaces them.
 */
object ConfigHelper {
    
    private var currentJob: Job? = null
    /**
     * Set on the first failed request and never reset, so request_fail is reported at most once
     * per process.
     */
    private var isDotConfigFail = false
    
    private const val key_user = "appUser.userId"
    private const val key_campaign = "appUser.campaign"
    private const val key_buy = "appUser.channel"
    private const val key_user_vip_tag = "userVipTag"

    private var tempPaidOpenConfig: PaidOpenBean? = null
    private var tempPaidSkuConfig: PaidSkuBean? = null
    private var tempPaidStyleConfig: PaidStyleBean? = null
    private var tempEnterProcessConfig: EnterProcessBean? = null
    private var tempRewardAutoAbConfig: RewardAutoAbBean? = null
    private var tempAdStyleConfig: AdStyleBean? = null
    private var tempFirstStartupNoAd: Boolean? = null
    private var tempFeedback: FeedBackBean? = null

    private var tempSaveConfig = false

    private var tempInterstitialAdControl: InterstitialAdBean = InterstitialAdBean()

    /**
     * Seeded from the stored flag, so observers see the last known VIP state before any network
     * call.
     */
    private val _isVip = MutableLiveData(getBoolMkv("config_is_vip"))
    val isVip: LiveData<Boolean> = _isVip

    /**
     * An empty stored channel counts as organic. For example, a fresh install with nothing stored
     * starts organic until saveExtend posts a real channel.
     */
    private val _isOrganic = MutableLiveData(getStrMkv("config_channel", "").let { 
        it.isEmpty() || it.lowercase() == "organic" 
    })
    val isOrganic: LiveData<Boolean> = _isOrganic

    /**
     * Posted true only after an anxiang_ad_id entry parses in saveConfig, and never posted back to
     * false here.
     */
    private val _isLoadSuccessAdConfig = MutableLiveData(false)
    val isLoadSuccessAdConfig: LiveData<Boolean> = _isLoadSuccessAdConfig

    /**
     * postValue lets this be called from the background coroutine in saveExtend and checkVipState.
     */
    fun updateVipState(isVip: Boolean) {
        mkvSet("config_is_vip", isVip)
        _isVip.postValue(isVip)
    }

    var configSave: Boolean
        get() {
            // Only a true value is cached; while it is false, each read goes back to storage.
            if (!tempSaveConfig) {
                tempSaveConfig = getBoolMkv("config_save")
            }
            return tempSaveConfig
        }
        set(value) {
            tempSaveConfig = value
            mkvSet("config_save", value)
        }

    var configPaidOpen: PaidOpenBean
        get() {
            if (tempPaidOpenConfig == null) {
                // Decodes the stored string, with the bundled json_open resource as the default.
                // If decoding the stored value throws, the bundled JSON is decoded instead, and a
                // failure in that second decode propagates.
                tempPaidOpenConfig = try {
                    Json.decodeFromString(getStrMkv("config_paid_open", loadJSONFromRaw(sAppContext, R.raw.json_open)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Json.decodeFromString(loadJSONFromRaw(sAppContext, R.raw.json_open))
                }
            }
            return tempPaidOpenConfig!!
        }
        set(value) {
            tempPaidOpenConfig = value
            mkvSet("config_paid_open", Json.encodeToString(value))
        }

    var configPaidSku: PaidSkuBean
        get() {
            if (tempPaidSkuConfig == null) {
                tempPaidSkuConfig = try {
                    // Same stored-then-bundled fallback as configPaidOpen, using json_sku.
                    Json.decodeFromString(getStrMkv("config_paid_sku", loadJSONFromRaw(sAppContext, R.raw.json_sku)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Json.decodeFromString(loadJSONFromRaw(sAppContext, R.raw.json_sku))
                }
            }
            return tempPaidSkuConfig!!
        }
        set(value) {
            tempPaidSkuConfig = value
            mkvSet("config_paid_sku", Json.encodeToString(value))
        }

    var configPaidStyle: PaidStyleBean
        get() {
            if (tempPaidStyleConfig == null) {
                tempPaidStyleConfig = try {
                    // Same stored-then-bundled fallback as configPaidOpen, using json_style.
                    Json.decodeFromString(getStrMkv("config_paid_style", loadJSONFromRaw(sAppContext, R.raw.json_style)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Json.decodeFromString(loadJSONFromRaw(sAppContext, R.raw.json_style))
                }
            }
            return tempPaidStyleConfig!!
        }
        set(value) {
            tempPaidStyleConfig = value
            mkvSet("config_paid_style", Json.encodeToString(value))
        }

    var configEnterProcess: EnterProcessBean?
        get() {
            if (tempEnterProcessConfig == null) {
                // Unlike the paid settings, a decode exception here is not caught and reaches the
                // caller.
                val jsonRaw = getStrMkv("config_enter_process", loadJSONFromRaw(sAppContext, R.raw.json_enter_process))
                tempEnterProcessConfig = Json.decodeFromString<EnterProcessBean>(jsonRaw)
            }
            return tempEnterProcessConfig
        }
        set(value) {
            tempEnterProcessConfig = value
            mkvSet("config_enter_process", Json.encodeToString(value))
        }

    var configRewardAutoAb: RewardAutoAbBean?
        get() {
            if (tempRewardAutoAbConfig == null) {
                // Decode exceptions are not caught here either.
                val jsonRaw = getStrMkv("config_reward_auto_ab", loadJSONFromRaw(sAppContext, R.raw.json_video_auto))
                tempRewardAutoAbConfig = Json.decodeFromString<RewardAutoAbBean>(jsonRaw)
            }
            return tempRewardAutoAbConfig
        }
        set(value) {
            // A null assignment is ignored, so the cached and stored values stay as they were.
            if (value != null) {
                tempRewardAutoAbConfig = value
                mkvSet("config_reward_auto_ab", Json.encodeToString(value))
            }
        }

    var configFeedback: FeedBackBean?
        get() {
            if (tempFeedback == null) {
                // Decoded with parseJsonToObject rather than kotlinx Json, the same helper
                // saveConfig uses for the server entry.
                tempFeedback = parseJsonToObject(getStrMkv("KEY_CONFIG_FEEDBACK", loadJSONFromRaw(sAppContext, R.raw.json_feedback)), FeedBackBean::class.java)
            }
            return tempFeedback
        }
        set(value) {
            tempFeedback = value
            // A null serialization is stored as an empty string, which the feedback gate in
            // saveConfig treats as nothing stored.
            mkvSet("KEY_CONFIG_FEEDBACK", value.serializeToJson() ?: "")
        }

    var configAdIdStyle: AdStyleBean?
        get() {
            if (tempAdStyleConfig == null) {
                tempAdStyleConfig = try {
                    // There is no bundled fallback: when the stored string fails to decode, the
                    // catch leaves the field null and the getter returns null.
                    Json.decodeFromString(getStrMkv("config_ad_id_style", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tempAdStyleConfig
                }
            }
            return tempAdStyleConfig
        }
        set(value) {
            tempAdStyleConfig = value
            mkvSet("config_ad_id_style", Json.encodeToString(value))
        }

    var firstStartupNoAd: Boolean
        get() {
            if (tempFirstStartupNoAd == null) {
                // Defaults to true when nothing is stored, and storage is read once per process.
                tempFirstStartupNoAd = getBoolMkv("config_is_first_start_no_ad", true)
            }
            return tempFirstStartupNoAd ?: false
        }
        set(value) {
            if (tempFirstStartupNoAd != null) {
                mkvSet("config_is_first_start_no_ad", value)
            }
        }

    private var tempColdStart = false

    /**
     * Kept in memory only, so each process starts from a default InterstitialAdBean until an
     * anxiang_ad_control entry arrives.
     */
    var configInterstitialAdControl: InterstitialAdBean
        get() = tempInterstitialAdControl
        set(value) {
            tempInterstitialAdControl = value
        }

    var isColdStart: Boolean
        get() = tempColdStart
        set(value) {
            tempColdStart = value
        }

    /**
     * Each process starts as a cold start, which makes startLoadConfig fetch even when a saved
     * config and a channel exist.
     */
    init {
        tempColdStart = true
    }

    /**
     * Cancels any pending run so only one retry chain is active. The callback runs on the main
     * thread with the final result, and is skipped if the job is cancelled during a delay.
     */
    fun getConfig(callback: ((Boolean) -> Unit)? = null) {
        currentJob?.cancel()
        // Retries with growing delays; only the last try accepts an organic channel
        currentJob = AppVP.appScope.launch {
            var result = false
            // async followed by await runs attempts one after another. Ignoring request time, they
            // start at about 0, 1, 4 and 9 seconds, then a fifth 1 or 2 seconds later.
            result = async {
                startLoadConfig()
            }.await()
            
            if (!result) {
                delay(1000)
                result = async {
                    startLoadConfig()
                }.await()
            }
            if (!result) {
                delay(3000)
                result = async {
                    startLoadConfig()
                }.await()
            }
            if (!result) {
                delay(5000)
                result = async {
                    startLoadConfig()
                }.await()
            }
            if (!result) {
                // random() over 1..2 yields 1 or 2, so this waits 1000 or 2000 ms.
                delay((1..2).random() * 1000L)
                result = async {
                    // lastTry=true makes saveExtend accept an organic channel and return true
                    // whenever a response arrives.
                    startLoadConfig(true)
                }.await()
            }
            
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    fun cancelRequest() {
        currentJob?.cancel()
    }

    private suspend fun startLoadConfig(lastTry: Boolean = false): Boolean {
        // Skips the network when a config was saved, a channel is stored and an earlier response
        // in this process cleared isColdStart.
        if (configSave && getStrMkv("config_channel").isNotEmpty() && !isColdStart) {
            return true
        }
        // These ids must match the when branches in saveConfig. The second ParamConfig argument
        // names the user fields read from extendJson in saveExtend.
        val configParams = "anxiang_paid_switch,anxiang_paid_sku,anxiang_paid_style,anxiang_ad_id,anxiang_ad_control,anxiang_enter_process,anxiang_reward_auto_ab,anxiang_feedbeek"
        var resultBean: ConfigBean? = null
        try {
            // Any exception leaves resultBean null, which counts as a failed attempt.
            resultBean = AppVP.remoteRepository.getConfig(ParamConfig(configParams, "appUser.channel,appUser.userId,appUser.campaign,userVipTag"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var saveSuccess = false
        if (resultBean != null) {
            saveConfig(resultBean)
            // With a saved config and a stored channel, saveExtend is skipped, so user id and VIP
            // tag are not refreshed on this path. For example, on a later launch the cold-start
            // fetch refreshes the ad entries and returns true here.
            saveSuccess = if (configSave && getStrMkv("config_channel").isNotEmpty()) {
                true
            } else {
                saveExtend(resultBean, lastTry)
            }
        } else {
            if (!isDotConfigFail) {
                isDotConfigFail = true
                shuDot("request_fail", mapOf("config_name" to configParams))
            }
        }
        return saveSuccess
    }

    /**
     * Fetches only the userVipTag field. A network exception returns without changing the VIP
     * state, and a null response does nothing.
     */
    suspend fun checkVipState() {
        var resultBean: ConfigBean?
        try {
            UUID.randomUUID()
            resultBean = AppVP.remoteRepository.getConfig(ParamConfig("", "userVipTag"))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            resultBean?.let {
                val isVip = it.extendJson.userVipTag == 1
                updateVipState(isVip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveExtend(resultBean: ConfigBean, lastTry: Boolean): Boolean {
        var success = false
        // Example: channel "Organic" on an early attempt fails this test, so nothing is stored,
        // the attempt returns false and getConfig retries. The same value on the last try is
        // stored and _isOrganic posts true. An empty channel never passes.
        if (resultBean.extendJson.channel.isNotEmpty() && (resultBean.extendJson.channel.lowercase() != "organic" || lastTry)) {
            success = true
            mkvSet("config_channel", resultBean.extendJson.channel)
            _isOrganic.postValue(resultBean.extendJson.channel.lowercase() == "organic")
            // Campaign is first-write-wins: a stored campaign is never replaced.
            if (getStrMkv("config_campaign").isEmpty() && resultBean.extendJson.campaign.isNotEmpty()) {
                mkvSet("config_campaign", resultBean.extendJson.campaign)
            }
        }
        // Reported for every response that reaches saveExtend, whether or not the channel was
        // accepted.
        shuDot("request_success", mapOf("channel" to resultBean.extendJson.channel))
        // The user id is stored once, and loginTA runs only when it is first stored.
        if (getStrMkv("config_user_id").isEmpty() && resultBean.extendJson.userId.isNotEmpty()) {
            mkvSet("config_user_id", resultBean.extendJson.userId)
            ShugeSdk.loginTA(resultBean.extendJson.userId)
        }
        val isVip = resultBean.extendJson.userVipTag == 1
        updateVipState(isVip)
        // On the last try this returns true even when no channel was accepted, ending the retry
        // chain as a success.
        if (!success && !lastTry) {
            return false
        }
        return true
    }

    private fun saveConfig(resultBean: ConfigBean) {
        // Becomes true if any entry has content, even when its parse fails or its branch is gated
        // out.
        var saveSuccess = false
        for (bean in resultBean.configBeans) {
            // Entries with empty or "{}" content are ignored, keeping the cached or bundled value.
            if (bean.jsonContent.isNotEmpty() && bean.jsonContent != "{}") {
                saveSuccess = true
                // The paid, enter-process and reward branches only overwrite when no config is
                // saved or no channel is stored. The ad control and ad id branches always
                // overwrite.
                when (bean.id) {
                    "anxiang_paid_switch" -> {
                        try {
                            if (!configSave || getStrMkv("config_channel").isEmpty()) {
                                // Parsed with Gson, then re-encoded with kotlinx Json by the
                                // setter for storage.
                                configPaidOpen = Gson().fromJson(bean.jsonContent, PaidOpenBean::class.java)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_paid_sku" -> {
                        try {
                            if (!configSave || getStrMkv("config_channel").isEmpty()) {
                                configPaidSku = Gson().fromJson(bean.jsonContent, PaidSkuBean::class.java)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_paid_style" -> {
                        try {
                            if (!configSave || getStrMkv("config_channel").isEmpty()) {
                                configPaidStyle = Gson().fromJson(bean.jsonContent, PaidStyleBean::class.java)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_enter_process" -> {
                        try {
                            if (!configSave || getStrMkv("config_channel").isEmpty()) {
                                configEnterProcess = Gson().fromJson(bean.jsonContent, EnterProcessBean::class.java)
                                ShugeSdk.taUserSetOnce(JSONObject(mapOf("enterpage_ab" to configEnterProcess?.enterpage_ab)))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_reward_auto_ab" -> {
                        try {
                            if (!configSave || getStrMkv("config_channel").isEmpty()) {
                                configRewardAutoAb = Gson().fromJson(bean.jsonContent, RewardAutoAbBean::class.java)
                                ShugeSdk.taUserSetOnce(JSONObject(mapOf("reward_auto_ab" to configRewardAutoAb?.reward_auto_ab)))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_ad_control" -> {
                        try {
                            configInterstitialAdControl = Gson().fromJson(bean.jsonContent, InterstitialAdBean::class.java)
                            ShugeSdk.taUserSet(JSONObject(mapOf("ad_control_ab" to configInterstitialAdControl.ad_control_ab)))
                            // Clearing isColdStart lets later startLoadConfig calls in this
                            // process take the early return.
                            isColdStart = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "anxiang_feedbeek" -> {
                        // Gated on the stored feedback string instead of the channel, so empty
                        // storage lets a new entry through.
                        if (!configSave || getStrMkv("KEY_CONFIG_FEEDBACK").isEmpty()) {
                            configFeedback = parseJsonToObject(bean.jsonContent, FeedBackBean::class.java)
                            // Reports the server's entry, now held in place of the bundled default.
                            ShugeSdk.taUserSetOnce(JSONObject(mapOf("feedback_ab" to configFeedback.serializeToJson())))
                            ShugeSdk.taUserSet(JSONObject(mapOf("real_name_switch" to configFeedback?.real_name_switch)))
                        }
                    }
                    "anxiang_ad_id" -> {
                        try {
                            configAdIdStyle = Gson().fromJson(bean.jsonContent, AdStyleBean::class.java)
                            // Like ad control, this clears isColdStart and is not gated by
                            // configSave.
                            isColdStart = false
                            _isLoadSuccessAdConfig.postValue(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // configSave is only ever set to true, and only here. Once it is true, the gates above and
        // in startLoadConfig take effect.
        if (!configSave && saveSuccess) {
            configSave = true
        }
    }
}
