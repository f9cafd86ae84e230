/*
 * Gets a trust ID and an OAID through the Main SDK and caches both as strings in key-value
 * storage. fetchTrustIdAndOaId answers from storage when it can; otherwise it queries Main through
 * a callback and retries failed queries with growing delays. It fetches the OAID only when the
 * stored one is invalid. getTrustId is a suspending path that returns only the trust ID and reads
 * and writes the same storage.
 */
package com.solrarex.shuge_sdk_v1.analytic

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import cn.shuzilm.core.Main
import com.solrarex.shuge_sdk_v1.contants.KEY_OAID
import com.solrarex.shuge_sdk_v1.contants.KEY_TRUST_ID
import com.solrarex.shuge_sdk_v1.model.DUConfig
import com.solrarex.shuge_sdk_v1.storage.getStrMkv
import com.solrarex.shuge_sdk_v1.storage.mkvSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DUHelper {


    companion object {
        private const val TAG = "SHUGE_SDK_DU"
    }

    /**
     * Counts the retries made by fetchTrustIdAndOaId. All calls on this instance share it and it
     * is never reset, so at most three retries ever happen.
     */
    private var trySmCount: Int = 0
    /**
     * Reads storage on each access and returns an empty string when nothing is stored.
     */
    private val _localOaId: String
        get() {
            return KEY_OAID.getStrMkv("")
        }
    private val _localTrustId: String
        get() {
            return KEY_TRUST_ID.getStrMkv("")
        }

    /**
     * 获取本地的OaId
     */
    val localOaId: String
        get() {
            return _localOaId
        }

    /**
     * 获取本地的TrustId
     */
    val localTrustId: String
        get() {
            return _localTrustId
        }


    /**
     * 初始化DU
     */
    fun initDU(context: Context, duConfig: DUConfig, onInitialized: () -> Unit = {}) {
        Main.init(context, duConfig.apiKey, duConfig.sensorOpt)
        onInitialized()
    }


    /**
     * 初始化并获取
     */
    fun fetchTrustIdAndOaId(
        context: Context,
        scope: CoroutineScope,
        isTry: Boolean = true,
        onResult: (trustId: String, oaId: String) -> Unit
    ) {
        // When both values are stored, Main is not queried and onResult runs at once on the
        // caller's thread.
        if (_localTrustId.isNotEmpty() && _localOaId.isNotEmpty()) {
            onResult(_localTrustId, _localOaId)
            return
        }
        Main.setConfig("pkglist", "1")
        Main.getQueryID(context, "ChannelVideo", "MsgPrivacy", false) { id ->
            if (id.isNullOrEmpty() || id.all { it == '0' }) {
                // Each retry waits longer: 5000, 10000 and then 15000 ms. After the third retry,
                // or when isTry is false, onResult is not called for this request.
                if (isTry && trySmCount < 3) {
                    trySmCount++
                    scope.launch {
                        delay(5L * trySmCount * 1000)
                        fetchTrustIdAndOaId(context, scope, isTry, onResult)
                    }
                }
                return@getQueryID
            }
            // The trust ID is stored before the OAID check, so it stays cached for later calls and
            // for getTrustId even if the OAID step fails.
            KEY_TRUST_ID.mkvSet(id)

            // Reads the OAID from storage. Only an invalid one triggers getOaId, whose result is
            // passed to onResult together with the new id.
            if (isInvalidOaid(localOaId)) {
                // OAID 无效，获取 OAID
                getOaId(context) {
                    onResult(id, it)
                }
                return@getQueryID
            }

            onResult(id, localOaId)
        }
    }


    /**
     * Returns the stored trust ID without switching threads. Otherwise it queries Main on the IO
     * dispatcher and returns that result, even when it is empty.
     */
    suspend fun getTrustId(context: Context): String {
        return _localTrustId.ifEmpty {
            withContext(Dispatchers.IO) {
                val id = Main.getQueryID(context, "ChannelVideo", "MsgPrivacy")
                if (!TextUtils.isEmpty(id)) {
                    withContext(Dispatchers.Main) {
                        // Checks storage again on the main dispatcher, so a value stored in the
                        // meantime, for example by fetchTrustIdAndOaId, is not overwritten.
                        if (_localTrustId.isEmpty()){
                            KEY_TRUST_ID.mkvSet(id)
                        }
                    }
                }
                id
            }
        }
    }

    private fun getOaId(context: Context, onResult: (String) -> Unit) {
        if (isOldHonorDevice()) {
            Main.getHMSOpenAnmsID(context) { id ->
                val value = id ?: ""
                KEY_OAID.mkvSet(value)
                onResult(value)
            }
        } else {
            Main.getOpenAnmsID(context) { id ->
                val value = id ?: ""
                KEY_OAID.mkvSet(value)
                onResult(value)
            }
        }
    }

    private fun isInvalidOaid(oaid: String?): Boolean {
        return TextUtils.isEmpty(oaid) ||
                oaid == "NA" ||
                oaid == "00000000-0000-0000-0000-000000000000" ||
                oaid == "00000000000000000000000000000000"
    }

    @SuppressLint("PrivateApi")
    private fun isOldHonorDevice(): Boolean {
        if (!Build.MANUFACTURER.equals("HONOR", ignoreCase = true)) {
            return false
        }

        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(clazz, "ro.build.version.emui") as String
            value.isNotEmpty()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }


}
