/*
 * Stores, per problem type, the time of the last session message seen, under a key made of a
 * prefix plus the type id. hasNewMessage is true for any later time; with nothing stored, any
 * positive time counts as new.
 */
package purple.night.videopriva.feature.mine.feedback

import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.utils.getLongMkv
import purple.night.videopriva.utils.mkvSet

/**
 * Time of the last session message seen, kept per problem type.
 */
object SessionUtil {
    private const val KEY_LAST_MESSAGE_TIME = "feedback_session_last_message_time_"

    fun updateLastMessageTime(type: FeedbackProblemType, time: Long) {
        mkvSet(KEY_LAST_MESSAGE_TIME + type.id, time)
    }

    fun hasNewMessage(type: FeedbackProblemType, latest: Long): Boolean {
        return latest > getLongMkv(KEY_LAST_MESSAGE_TIME + type.id, 0L)
    }
}
