package purple.night.videopriva.bean

/**
 * Both fields have defaults, so the no-arg constructor leaves the real-name switch off.
 */
data class FeedBackBean(
    // feedback页面 实名认证页面 配置参数
    var feedback_ab: String = "", // ab实验
    var real_name_switch: Boolean = false //开关
)
