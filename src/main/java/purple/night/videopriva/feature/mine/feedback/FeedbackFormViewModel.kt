/*
 * Holds the state of a feedback form: the chosen problem type, description, contact fields and the
 * evidence files the user picked, and exposes them to the screen through LiveData. Callers fill
 * the form through updateFeedbackFormInfo and the evidence add/remove methods, then call submit.
 * Submit validates the form, checks the total file size, then uploads every evidence file to COS
 * one after another and posts the form with the returned URLs through RemoteRepository. Each
 * outcome (Loading, Success, Failed with a message) is published on feedbackFormState, which is
 * shared by the validation, the selection limit and the upload path.
 */
package purple.night.videopriva.feature.mine.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.io.use

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import purple.night.videopriva.AppVP
import purple.night.videopriva.bean.FeedbackEvidenceItemBean
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.bean.ParamFeedbackForm
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.COSHelper
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.FileUtils
import purple.night.videopriva.utils.ReportUtil

/**
 * 意见反馈提交ViewModel
 * 负责处理反馈表单提交逻辑，包括验证和表单状态管理
 */
class FeedbackFormViewModel(
    private val remoteRepository: RemoteRepository,
) : ViewModel() {

    companion object {
        private const val TAG = "FeedbackFormViewModel"
        /**
         * Upper bound on selected evidence files; it is checked against the current count plus the
         * new batch.
         */
        private const val MAX_EVIDENCE_ITEM_COUNT = 7

        /**
         * Builds the ViewModel with the application-wide repository from AppVP.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                FeedbackFormViewModel(AppVP.remoteRepository)
            }
        }
    }

    /**
     * 反馈表单信息数据类
     *
     * @property problemType 问题类型，默认为无效
     * @property problemDescription 问题描述，默认为空字符串
     * @property evidenceOssUrls 证据文件的OSS URL列表
     * @property contactName 联系人姓名
     * @property contactEmail 联系邮箱
     * @property orderId 相关订单号
     */
    data class FeedbackFormInfo(
        val problemType: FeedbackProblemType = FeedbackProblemType.NONE,
        val problemDescription: String = "",
        val evidenceOssUrls: List<String> = emptyList(),
        val contactName: String? = null,
        val contactEmail: String? = null,
        val orderId: String? = null
    ) {
        /**
         * Null contact fields and a null order id are sent as empty strings; the issue type goes
         * as the problem type's id.
         */
        fun toParamFeedbackForm(): ParamFeedbackForm {
            return ParamFeedbackForm(
                contactInfo = this.contactEmail ?: "",
                contactName = this.contactName ?: "",
                issueDescription = this.problemDescription,
                issueType = this.problemType.id,
                payOrderId = this.orderId ?: "",
                proofImagePath = this.evidenceOssUrls
            )
        }
    }

    /**
     * A new list is always assigned rather than mutating the old one, so observers get every
     * change.
     */
    private val _selectedFeedbackEvidenceItems = MutableLiveData(emptyList<FeedbackEvidenceItemBean>())
    val selectedFeedbackEvidenceItems: LiveData<List<FeedbackEvidenceItemBean>> = _selectedFeedbackEvidenceItems

    private val _feedbackFormState = MutableLiveData<FeedbackFormState>(FeedbackFormState.Idle)
    val feedbackFormState: LiveData<FeedbackFormState> = _feedbackFormState

    /**
     * Only this class writes it, through updateFeedbackFormInfo and, during submit, to store the
     * uploaded URLs.
     */
    var feedbackFormInfo = FeedbackFormInfo()
        private set

    /**
     * All or nothing: with 5 items selected and 3 new ones, 5 + 3 = 8 > 7, so none are added, the
     * list stays as it was and a Failed state is posted instead. Duplicates are not filtered.
     */
    fun updateSelectedFeedbackEvidenceItem(items: List<FeedbackEvidenceItemBean>){
        val updatedList = _selectedFeedbackEvidenceItems.value?.toMutableList() ?: mutableListOf()
        if(updatedList.size + items.size > MAX_EVIDENCE_ITEM_COUNT){
            _feedbackFormState.value = FeedbackFormState.Failed("最多选择7个文件")
            return
        }
        updatedList.addAll(items)
        _selectedFeedbackEvidenceItems.value = updatedList
    }

    /**
     * Removes the first equal item; if none matches, the same contents are still reassigned and
     * observers are notified.
     */
    fun removeSelectedFeedbackEvidenceItem(item: FeedbackEvidenceItemBean){
        val updatedList = _selectedFeedbackEvidenceItems.value?.toMutableList() ?: mutableListOf()
        updatedList.remove(item)
        _selectedFeedbackEvidenceItems.value = updatedList
    }

    /**
     * 反馈表单状态sealed class
     */
    sealed class FeedbackFormState {
        data object Idle : FeedbackFormState()
        data object Loading : FeedbackFormState()
        data object Success : FeedbackFormState()
        data class Failed(val message: String) : FeedbackFormState()
    }

    private fun updateFeedbackFormState(state: FeedbackFormState) {
        _feedbackFormState.value = state
    }

    /**
     * A null argument keeps the current value, so this method can change a field but can never
     * clear it back to null.
     */
    fun updateFeedbackFormInfo(
        problemType: FeedbackProblemType? = null,
        problemDescription: String? = null,
        evidenceOssUrls: List<String>? = null,
        contactName: String? = null,
        contactEmail: String? = null,
        orderId: String? = null
    ) {
        feedbackFormInfo = feedbackFormInfo.copy(
            problemType = problemType ?: feedbackFormInfo.problemType,
            problemDescription = problemDescription ?: feedbackFormInfo.problemDescription,
            evidenceOssUrls = evidenceOssUrls ?: feedbackFormInfo.evidenceOssUrls,
            contactName = contactName ?: feedbackFormInfo.contactName,
            contactEmail = contactEmail ?: feedbackFormInfo.contactEmail,
            orderId = orderId ?: feedbackFormInfo.orderId
        )
    }

    /**
     * Order matters: validation and the size check run synchronously on the caller's thread before
     * any coroutine starts, and Loading is set before the size check, so an oversized batch goes
     * straight from Loading to Failed.
     */
    fun submit() {
        // 前置校验
        if (!validateForm()) return

        //埋点
        ReportUtil.feedbackSubmit(feedbackFormInfo.problemType)

        updateFeedbackFormState(FeedbackFormState.Loading)

        // 统计截图总大小
        var tempSize: Long = 0
        // Files whose size cannot be read count as -1, which lowers the total instead of failing.
        _selectedFeedbackEvidenceItems.value?.forEach{
            tempSize += it.uri.getFileSize(AppVP.instance)
            Log.d(TAG, "uploadEvidenceToCOS() called with: tempSize = $tempSize")
        }
        // The limit is 500 × 1024 × 1024 = 524,288,000 bytes.
        if(tempSize > 500 * 1024L * 1024L) {
            updateFeedbackFormState(FeedbackFormState.Failed("上传凭证总大小不能超过500MB"))
            return
        }

        // 按组上传成功封装到反馈组
        viewModelScope.launch {
            try {
                // One 60-second budget covers every upload plus the final post; when it runs out,
                // the pending upload is cancelled through uploadSingleFile's cancellation handler.
                withTimeout(60000) { // 60秒超时
                    val ossUrlList = uploadAllEvidence()
                    feedbackFormInfo = feedbackFormInfo.copy(evidenceOssUrls = ossUrlList)
                    postFeedback(feedbackFormInfo)
                }
            } catch (_: TimeoutCancellationException) {
                updateFeedbackFormState(FeedbackFormState.Failed("操作超时，请重试"))
            } catch (e: Exception) {
                updateFeedbackFormState(FeedbackFormState.Failed("提交失败: ${e.message}"))
            }
        }
    }

    /**
     * Files upload one at a time, so the URLs keep the selection order; the first bad path or
     * failed upload throws and ends the whole submit.
     */
    private suspend fun uploadAllEvidence(): List<String> = coroutineScope {
        val result = arrayListOf<String>()

        // A null selection yields an empty URL list.
        val selectedFeedbackEvidenceItems = _selectedFeedbackEvidenceItems.value ?: return@coroutineScope result

        for(feedbackEvidenceItem in selectedFeedbackEvidenceItems) {
            val (filePath, fileName) = FileUtils.getAbsolutePathAndFileNameFromUri(feedbackEvidenceItem.uri, AppVP.instance)
            if (filePath == null || fileName == null) {
                throw IllegalArgumentException("文件路径无效")
            }
            val ossUrl = uploadSingleFile(filePath, fileName)
            result.add(ossUrl)
        }

        result
    }

    /**
     * Turns the callback upload into a suspend call; the value passed to onSucceed is returned as
     * the file's URL.
     */
    private suspend fun uploadSingleFile(filePath: String, fileName: String): String = suspendCancellableCoroutine { continuation ->
        COSHelper.upload(
            filePath,
            fileName,
            onSucceed = {
                continuation.resume(it)
            },
            onFailed = {
                continuation.resumeWithException(Exception("上传失败"))
            }
        )

        // If the coroutine is cancelled, for example by the timeout, the upload for this path is
        // cancelled as well.
        continuation.invokeOnCancellation {
            COSHelper.cancelUpload(filePath)
        }
    }

    /**
     * A false result from the repository throws, and submit turns that into a Failed state with
     * the message "提交失败: 提交失败".
     */
    private suspend fun postFeedback(feedbackFormInfo: FeedbackFormInfo){
        val paramFeedbackForm = feedbackFormInfo.toParamFeedbackForm()
        val result = remoteRepository.postFeedback(paramFeedbackForm)
        if(result){
            updateFeedbackFormState(FeedbackFormState.Success)
            // Marks that the user has sent feedback; it is only written when not already set.
            if(!HistoryUtil.hasFeedback){
                HistoryUtil.hasFeedback = true
            }
        } else{
            throw Exception("提交失败")
        }
    }

    /**
     * Checks run in order and only the first failure is posted. A null evidence list passes the
     * last check; only an empty list fails it.
     */
    fun validateForm(): Boolean {
        if(feedbackFormInfo.problemType == FeedbackProblemType.NONE) {
            updateFeedbackFormState(FeedbackFormState.Failed("请选择问题类型！"))
            return false
        }

        if(feedbackFormInfo.problemDescription.isEmpty()) {
            updateFeedbackFormState(FeedbackFormState.Failed("请输入问题描述！"))
            return false
        }

        if(selectedFeedbackEvidenceItems.value != null && selectedFeedbackEvidenceItems.value!!.isEmpty()) {
            updateFeedbackFormState(FeedbackFormState.Failed("请填写截图上传后提交！"))
            return false
        }

        return true
    }

    /**
     * For file URIs it reads the file length, and for content URIs it queries the provider's
     * OpenableColumns.SIZE column. A missing file, a missing column, an empty cursor or any other
     * scheme gives -1.
     */
    private fun Uri.getFileSize(context: Context): Long {
        val contentResolver = context.contentResolver
        return if (scheme == "file") {
            val file = File(path!!)
            if (file.exists()) {
                file.length()
            } else {
                -1L
            }
        } else if (scheme == "content") {
            // A null cursor also falls through to -1 via the elvis operator.
            val cursor = contentResolver.query(this, null, null, null, null)
            cursor?.use {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1 && it.moveToFirst()) {
                    it.getLong(sizeIndex)
                } else {
                    -1L
                }
            } ?: -1L
        } else {
            -1L
        }
    }

    //退款类问题且配置开启实名开关时返回true
    fun isFpFeedBack(): Boolean{
        // A missing feedback config or switch counts as off.
        return feedbackFormInfo.problemType == FeedbackProblemType.REFUND && (ConfigHelper.configFeedback?.real_name_switch?:false)
    }
}
