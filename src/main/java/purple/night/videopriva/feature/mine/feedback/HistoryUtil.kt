package purple.night.videopriva.feature.mine.feedback

/**
 * Whether this user has sent feedback before; the feedback page then opens on the history.
 */
object HistoryUtil {
    var hasFeedback: Boolean = false
}
