package purple.night.videopriva.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * "yyyy-MM-dd" of this timestamp in the device's time zone.
 */
fun Long.dateFormatYearMonthDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(this))

object TimeUtil {
    /**
     * One builder is shared by every call and cleared at the start of each.
     */
    private val strBuilder = StringBuilder()
    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm"
    private val sDf: SimpleDateFormat by lazy { SimpleDateFormat(DEFAULT_PATTERN, Locale.US) }

    /**
     * Hours are unpadded and shown only when non-zero. Minutes and seconds are always two digits:
     * 3725 gives "1:02:05", 65 gives "01:05".
     */
    fun secondToStringHMS(second: Int): String {
        strBuilder.delete(0, strBuilder.length)

        val _60m = 60
        val _60s = 60
        val _3600s = 60 * 60
        val hour = second / _3600s

        if (hour > 0) {
            strBuilder.append(hour).append(":")
        }

        val minuteSec = second % _3600s
        val minute = minuteSec / _60m

        if (minute > 0) {
            if (minute >= 10) {
                strBuilder.append(minute).append(":")
            } else {
                strBuilder.append("0").append(minute).append(":")
            }

        } else {
            strBuilder.append("00:")
        }

        val sec = minuteSec % _60s
        if (sec >= 10) {
            strBuilder.append(sec)
        } else {
            strBuilder.append("0").append(sec)
        }
        return strBuilder.toString()
    }

    /**
     * 时间戳格式化
     * @param pattern 时间样式
     *
     * yyyy年MM月dd日HH时mm分ss秒
     *
     * yyyy-MM-dd
     *
     * yyyy/MM/dd hh:mm
     *
     * @return String 格式化后的时间字符串
     */
    fun Long.formatTime(pattern: String = ""): String {
        // applyPattern changes the shared formatter, so an empty pattern applies the initial
        // DEFAULT_PATTERN again rather than whatever the last call left.
        // 指定了时间样式
        sDf.applyPattern(pattern.ifEmpty { DEFAULT_PATTERN })
        return sDf.format(Date(this))
    }

    fun getCurrentDate() :String{
        val date = Date()
        sDf.applyPattern("yyyy-MM-dd")
        return sDf.format(date)
    }
}
