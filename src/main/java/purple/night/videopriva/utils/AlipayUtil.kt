/*
 * Runs an Alipay order on a new thread and turns its result into a status code. pay posts the raw
 * result to the caller's Handler with what set to flag; parseAlipayResponse reads such a result
 * through its toString into a PayResult, and isSuccess compares the status with 9000.
 */
package purple.night.videopriva.utils

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付工具类
 */
object AlipayUtil {
    
    /**
     * 支付宝支付
     * @param activity 支付的 Activity
     * @param info 支付宝订单签名字符串
     * @param flag 支付标志
     * @param handler 结果回调的 Handler
     */
    fun pay(activity: Activity, info: String, flag: Int, handler: Handler) {
        // The payment call runs on its own thread, and its result reaches the caller only as a
        // Message on the thread of the handler's Looper.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(info, true)

            val msg = Message()
            msg.what = flag
            msg.obj = result
            handler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 将 HashMap 格式的支付宝响应转换为 PayResult 对象
     */
    fun parseAlipayResponse(resultObj: Any?): PayResult {
        return try {
            if (resultObj == null) return PayResult()
            
            val resultStr = resultObj.toString()
            // 处理 HashMap 格式的字符串: {key=value, key2=value2}
            val cleanStr = resultStr
                .removePrefix("{")
                .removeSuffix("}")
            
            // Example: "{resultStatus=9000, memo=, result=x}" maps resultStatus to "9000", memo to
            // "" and result to "x"; limit 2 keeps any later '=' inside the value.
            val map = cleanStr.split(",")
                .associate { entry ->
                    val parts = entry.split("=", limit = 2)
                    parts[0].trim() to (if (parts.size > 1) parts[1].trim() else "")
                }
            
            // A missing status falls back to "4000", which isSuccess treats as failure.
            val resultStatus = map["resultStatus"] ?: "4000"
            PayResult(resultStatus = resultStatus)
        } catch (e: Exception) {
            e.printStackTrace()
            PayResult()
        }
    }

    /**
     * 支付结果数据类
     */
    data class PayResult(
        val resultStatus: String = "4000" // 默认失败
    ) {
        // 判断是否支付成功
        fun isSuccess(): Boolean = resultStatus == SUCCESS_CODE
        
        companion object {
            const val SUCCESS_CODE = "9000"
        }
    }
}
