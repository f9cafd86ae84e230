/*
 * Keeps an install channel, cached in memory and persisted under "buy_channel" through mkvSet and
 * getStrMkv, and isBuy reports true when that channel is set and is not "organic". Creating the
 * object starts a retry loop on the IO dispatcher that waits through the RETRY_POINT schedule and
 * calls requestAttribution after each wait. The loop stops once updateChannel has run, a stored
 * channel is found, or all eight points are used.
 */
package purple.night.videopriva.utils

import android.text.TextUtils
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BuyUtil {

    private var sChannel = ""

    private const val ORGANIC = "organic"

    fun channelToBid(channel: String) {
        if (channel.isEmpty()) {
            return
        }
        val bidMap = HashMap<String, String>()
        bidMap["channel"] = channel
    }

    private fun updateChannel(channel: String) {
        sChannel = channel
        hasUpdate = true
        mkvSet("buy_channel", channel)
    }

    private fun getChannel(): String {
        if (TextUtils.isEmpty(sChannel)) {
            sChannel = getStrMkv("buy_channel", "")
        }
        return sChannel
    }

    fun isBuy(): Boolean {
        val channel = getChannel()
        if (channel.isNotEmpty()) {
            // The comparison is done in lower case, so "Organic" or "ORGANIC" also count as not
            // bought.
            if (ORGANIC != channel.lowercase()) {
                return true
            }
        }
        return false
    }


    private val scope = CoroutineScope(Dispatchers.IO)
    private val initTime = System.currentTimeMillis()

    @Volatile
    private var hasUpdate = false

    private fun  requestAttribution() {

    }

    private var RETRY_POINT = intArrayOf(1, 3, 5, 8, 12, 20, 30, 50)
    private var mTryCount = 0
    private fun startListening() {
        if (hasUpdate) {
            return
        }
        val bid = getChannel()
        if (!TextUtils.isEmpty(bid)) {
            return
        }
        if (mTryCount == RETRY_POINT.size) {
            return
        }
        // 按 RETRY_POINT 中的秒数节点延迟后再请求归因
        scope.launch {
            try {
                // Post-increment: tryIndex is this attempt's slot, and mTryCount counts attempts
                // started; the guard above stops launching once it reaches 8.
                val tryIndex = mTryCount++
                val num =
                    if (tryIndex >= RETRY_POINT.size) RETRY_POINT.size - 1 else tryIndex
                val last = if (num > 0) RETRY_POINT[num - 1] else 0
                // Waits only the gap since the previous point, so attempts fire about 1, 3, 5, 8,
                // 12, 20, 30 and 50 seconds after start; for tryIndex 3 the wait is (8 - 5) * 1000
                // = 3000 ms.
                val ms = 1000 * (RETRY_POINT[num] - last).toLong()
                delay(ms)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                return@launch
            }
            try {
                requestAttribution()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // The next retry point, unless a channel has come in.
            startListening()
        }
    }

    init {
        startListening()
    }
}
