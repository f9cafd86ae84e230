package purple.night.videopriva.network.support

/**
 * 请求网络返回接口
 */
data class RawHttpResult(
    /**
     * 业务代码
     */
    val code: Int,

    /**
     *消息说明
     */
    val msg: String? = null,

    /**
     * 请求返回内容
     */
    val data: String? = null
)
