/*
 * Holds one feedback session's message list and the state of the latest send, both exposed as
 * LiveData for the screen to observe. Fetching replaces the list with the messages stored for a
 * problem type. Text and picture sends both finish in uploadMessage, which saves the message
 * remotely and records the last message time. A picture is first resolved from its Uri to a path,
 * uploaded through COSHelper, and only then saved as a message carrying the returned URL. Each
 * send moves the state from Sending to Success or Failed, and the list grows only on success.
 */
package purple.night.videopriva.feature.mine.feedback

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import purple.night.videopriva.AppVP
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.bean.Message
import purple.night.videopriva.bean.ParamQueryMessageByIssueType
import purple.night.videopriva.bean.ParamSessionMessage
import purple.night.videopriva.bean.TYPE_IMAGE_ME
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.COSHelper
import purple.night.videopriva.utils.FileUtils

class FeedbackSessionViewModel(private val remoteRepository: RemoteRepository) : ViewModel() {
    private val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages

    /**
     * Starts as Idle. Only one state is held, so a newer send overwrites the state of an earlier
     * one.
     */
    private val _sendingState = MutableLiveData<MessageSendingState>(MessageSendingState.Idle)
    val sendingState : LiveData<MessageSendingState> = _sendingState

    fun fetchMessage(problemType: FeedbackProblemType) {
        viewModelScope.launch {
            try {
                val messageList = remoteRepository.fetchMessageByIssueType(ParamQueryMessageByIssueType(problemType.id))
                _messages.value = messageList
                // Only the last message's timestamp is recorded, and an empty list records
                // nothing.
                messageList.lastOrNull()?.timestamp?.let { time ->
                    SessionUtil.updateLastMessageTime(problemType, time)
                }
            } catch (e: Exception) {
                // Failures are only printed, so the list and the stored time keep their previous
                // values.
                e.printStackTrace()
            }
        }
    }

    private fun updateSendingState(sendingState: MessageSendingState) {
        _sendingState.value = sendingState
    }

    fun addTextMessage(message: Message, issueType: FeedbackProblemType) {
        // Sending is set before the coroutine starts, so the screen can show the pending message
        // at once.
        updateSendingState(MessageSendingState.Sending(message))
        viewModelScope.launch {
            // On success the message is appended to the current list, or to an empty list if
            // nothing was fetched yet.
            uploadMessage(message = message, issueType = issueType, onFailed = {
                updateSendingState(MessageSendingState.Failed(message))
            }  , onSucceed = {
                updateSendingState(MessageSendingState.Success(message))
                _messages.value = (_messages.value ?: emptyList()) + message
            })
        }
    }

    fun addPicMessage(uri: Uri, issueType: FeedbackProblemType) {
        // This placeholder uses the local Uri string as its image URL. It only ever appears in the
        // Sending or Failed state and is never added to the list.
        val message = Message(type = TYPE_IMAGE_ME, content = null, imageUrl = uri.toString(), timestamp = System.currentTimeMillis())
        updateSendingState(MessageSendingState.Sending(message))
        viewModelScope.launch {
            val pathAndFileName = FileUtils.getAbsolutePathAndFileNameFromUri(uri, AppVP.instance)
            val path = pathAndFileName.first
            val fileName = pathAndFileName.second
            // Either part of the pair can be null, and both are needed for the upload.
            if (path != null && fileName != null) {
                COSHelper.upload(path, fileName, {
                    // A new message carries the uploaded URL and a fresh timestamp, so Success or
                    // Failed for it refers to this object, not to the placeholder.
                    val msg = Message(type = TYPE_IMAGE_ME, content = null, imageUrl = it, timestamp = System.currentTimeMillis())
                    // The upload callback is not a suspend context, so a new coroutine is launched
                    // to call uploadMessage.
                    viewModelScope.launch {
                        uploadMessage(msg, issueType,  {
                            updateSendingState(MessageSendingState.Failed(msg))
                        }, {
                            updateSendingState(MessageSendingState.Success(msg))
                            // postValue delivers this append asynchronously, unlike the direct
                            // assignment used for text messages.
                            _messages.postValue((_messages.value ?: emptyList()) + msg)
                        },)
                    }
                },  {
                    // A failed file upload fails the placeholder message.
                    updateSendingState(MessageSendingState.Failed(message))
                })
            } else {
                // A picked file that can't be read fails the placeholder message the same way.
                updateSendingState(MessageSendingState.Failed(message))
            }
        }
    }

    /**
     * Saves the message as a one-item list under its issue type id. A false result or any
     * exception calls onFailed. Only a true result updates the last message time, and it does so
     * before onSucceed runs.
     */
    private suspend fun uploadMessage(message: Message, issueType: FeedbackProblemType, onFailed: () -> Unit, onSucceed: () -> Unit) {
        try {
            val isSuccess = remoteRepository.saveMessage(
                ParamSessionMessage(
                    issueType.id,
                    listOf(message.toParamMessage(issueType))
                )
            )
            if (isSuccess) {
                SessionUtil.updateLastMessageTime(issueType, message.timestamp)
                onSucceed()
            } else {
                onFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailed()
        }
    }

    /**
     * Success and Failed carry the message they refer to, so the screen can tell which send
     * finished.
     */
    sealed class MessageSendingState {
        data class Sending(val message: Message) : MessageSendingState()
        data class Success(val message: Message) : MessageSendingState()
        data object Idle : MessageSendingState()
        data class Failed(val message: Message): MessageSendingState()
    }

    companion object {
        /**
         * Builds the view model with the repository held by AppVP.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                FeedbackSessionViewModel(AppVP.remoteRepository)
            }
        }
    }
}
