/*
 * Declares the backend endpoints as suspend Retrofit calls. Each one is a POST whose reply is
 * wrapped in BaseHttpResult. Request bodies are serialised by Gson and then replaced with an
 * encrypted form by RequestInterceptor. Replies reach Gson only after ResponseInterceptor has
 * decrypted their data field.
 */
package purple.night.videopriva.network

import purple.night.videopriva.bean.AlipayOrderInfo
import purple.night.videopriva.bean.ConfigBean
import purple.night.videopriva.bean.FeedbackHistoryResult
import purple.night.videopriva.bean.MessageDataResult
import purple.night.videopriva.bean.ParamConfig
import purple.night.videopriva.bean.ParamFeedbackForm
import purple.night.videopriva.bean.ParamOrderStr
import purple.night.videopriva.bean.ParamQueryMessageByIssueType
import purple.night.videopriva.bean.ParamSessionMessage
import purple.night.videopriva.network.support.BaseHttpResult

import retrofit2.http.Body
import retrofit2.http.POST

interface VPService {

    @POST("/app/config/fp/toggleKeys")
    suspend fun postConfig(@Body param: ParamConfig): BaseHttpResult<ConfigBean>

    @POST("/app/feedback/upFeedBackInfo")
    suspend fun postFeedback(@Body param: ParamFeedbackForm): BaseHttpResult<Any?>

    /**
     * Takes no body parameter, unlike every other call here.
     */
    @POST("/app/feedback/getHistoryFeedBackInfo")
    suspend fun fetchFeedbackHistory(): BaseHttpResult<List<FeedbackHistoryResult>>

    @POST("/app/feedback/getHistoryMessage")
    suspend fun fetchMessageByIssueType(@Body param: ParamQueryMessageByIssueType): BaseHttpResult<MessageDataResult>

    @POST("/app/ali/getOrderStr")
    suspend fun getOrderStr(@Body param: ParamOrderStr): BaseHttpResult<AlipayOrderInfo>

    /**
     * Returns a single message entry, the nested MessageResult type, rather than the full
     * MessageDataResult.
     */
    @POST("/app/feedback/saveSessionInfo")
    suspend fun saveMessage(@Body param: ParamSessionMessage): BaseHttpResult<MessageDataResult.MessageResult>
}
