/*
 * Unwraps VPService responses in suspend calls: some return the data field as is, the save and
 * feedback posts report true only when code equals 200, and list fetches map each item to a bean,
 * yielding an empty list when data is null.
 */
package purple.night.videopriva.repo

import purple.night.videopriva.bean.FeedbackHistory
import purple.night.videopriva.bean.Message
import purple.night.videopriva.bean.ParamConfig
import purple.night.videopriva.bean.ParamFeedbackForm
import purple.night.videopriva.bean.ParamOrderStr
import purple.night.videopriva.bean.ParamQueryMessageByIssueType
import purple.night.videopriva.bean.ParamSessionMessage
import purple.night.videopriva.network.VPService

class RemoteRepository(
    private val service: VPService
) {
    suspend fun getOrderStr(param: ParamOrderStr) = service.getOrderStr(param).data
    suspend fun postFeedback(param: ParamFeedbackForm) = service.postFeedback(param).code == 200
    suspend fun fetchFeedbackHistory(): List<FeedbackHistory> {
        return service.fetchFeedbackHistory().data?.map {
            it.toFeedbackHistory()
        } ?: emptyList()
    }
    suspend fun saveMessage(param: ParamSessionMessage) = service.saveMessage(param).code == 200
    suspend fun fetchMessageByIssueType(param: ParamQueryMessageByIssueType): List<Message> {
        // An empty list comes back whether data or its messages field is null.
        return service.fetchMessageByIssueType(param).data?.messages?.map {
            it.toMessage()
        } ?: emptyList()
    }
    suspend fun getConfig(param: ParamConfig) = service.postConfig(param).data
}
