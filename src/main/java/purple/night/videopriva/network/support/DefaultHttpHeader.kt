package purple.night.videopriva.network.support

import android.os.Build

/**
 *  公共参数
 *
 */
data class DefaultHttpHeader(
    // 项目标识id
    val appId: String = "",

    val trustId: String? = null,

    val campaign: String? = null,
    // 渠道号
    val channel: String? = null,
    // 自定义国家
    val country: String? = null,
    // 自定义平台id
    val platformId: String? = null,
    // 自定义渠道id
    val unionId: String? = null,

    // 当前时间戳
    val currentTime: Long = 0,

    // token 是唯一标识
    val token: String? = null,

    // bd device id
    val bdDid: String? = null,
    // 包名
    val packageName:String? = null,

    var androidId:String = "",
    // 版本号
    val vc:Int = 2,
    // version name
    val vn:String = "1.0.0",
    // 平台版本
    val platformVc:Int = Build.VERSION.SDK_INT,
    val platform:Int = 0,
    val deviceBrand:String = Build.BRAND,
    val deviceModel:String = Build.MODEL
    )
