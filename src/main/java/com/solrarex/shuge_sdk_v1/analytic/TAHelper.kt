/*
 * Forwards each call unchanged to the TDAnalytics singleton. The only addition is the
 * onInitialized callback after init. No state is kept here, so call-order rules are those of
 * TDAnalytics itself.
 */
package com.solrarex.shuge_sdk_v1.analytic

import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.solrarex.shuge_sdk_v1.model.TAConfig
import org.json.JSONObject

class TAHelper {

    companion object {
        private const val TAG = "SHUGE_SDK_TA"
    }

    /**
     * 初始化TA
     */
    fun initTA(
        context: Context,
        config: TAConfig,
        onInitialized: () -> Unit
    ) {
        // onInitialized runs as soon as init returns, on the same thread.
        TDAnalytics.init(context, config.thinkingAppId, config.thinkingServerUrl)
        onInitialized()
    }

    /**
     * 登录用户
     */
    fun login(loginId: String) {
        TDAnalytics.login(loginId)
    }

    /**
     * 开启自动采集事件
     */
    fun autoTrackAppEvent(types: Int) {
        TDAnalytics.enableAutoTrack(types)
    }

    /**
     * 用户属性设置
     *
     * @param params   用户属性 JSON对象
     */
    fun userSet(params: JSONObject) {
        TDAnalytics.userSet(params)
    }

    /**
     * 仅一次用户属性设置
     *
     * @param params   用户属性 JSON对象
     */
    fun userSetOnce(params: JSONObject) {
        TDAnalytics.userSetOnce(params)
    }


    /**
     * 设置事件公共属性
     *
     * @param params 事件属性 JSON对象
     */
    fun superSet(params: JSONObject) {
        TDAnalytics.setSuperProperties(params)
    }

    /**
     * 跟踪事件
     *
     * @param event  事件名称
     * @param params 事件属性 JSON对象
     */
    fun track(event: String, params: JSONObject? = null) {
        // A null params, which is the default, is passed straight to TDAnalytics.
        TDAnalytics.track(event, params)
    }

}
