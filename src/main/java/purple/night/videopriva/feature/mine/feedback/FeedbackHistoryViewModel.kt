/*
 * Loads the user's feedback threads from the remote repository and publishes them through
 * LiveData, one entry per problem type, ordered by timestamp. After each load, a second pass asks
 * the repository for the latest message of every thread that is not yet flagged. SessionUtil
 * decides whether that message is new; if so, the thread is flagged and observers are notified
 * again. Errors are only logged.
 */
package purple.night.videopriva.feature.mine.feedback

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import purple.night.videopriva.AppVP
import purple.night.videopriva.bean.FeedbackHistory
import purple.night.videopriva.bean.ParamQueryMessageByIssueType
import purple.night.videopriva.repo.RemoteRepository

class FeedbackHistoryViewModel(private val remoteRepository: RemoteRepository) : ViewModel() {

    companion object {
        /**
         * The factory always takes the repository from AppVP, so the screen gets its view model
         * through this factory rather than building one.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                FeedbackHistoryViewModel(AppVP.remoteRepository)
            }
        }
    }

    /**
     * Starts as an empty list, not null, so observers get an empty list before the first fetch
     * ends.
     */
    private val _feedbackHistory = MutableLiveData(emptyList<FeedbackHistory>())
    val feedbackHistory: LiveData<List<FeedbackHistory>> = _feedbackHistory


    fun fetchFeedbackHistory() {
        viewModelScope.launch {
            try {
                // The first item per type is kept in repository order, then the list is sorted
                // oldest first; for example A(type1,t5), B(type1,t2), C(type2,t3) becomes A, C and
                // then C, A.
                val list = remoteRepository.fetchFeedbackHistory().distinctBy { it.feedbackProblemType }.sortedBy { it.timestamp }
                Log.d("FeedbackHistoryViewModel", "fetchFeedbackHistory: $list")
                _feedbackHistory.value = list
                // The check reads the list back from the LiveData, so it must run after the new
                // value is set.
                checkFeedbackNewMsg()
            }catch (e:Exception){
                // A failed fetch leaves the previously published list in place and skips the
                // new-message check.
                Log.e("FeedbackHistoryViewModel", "fetchFeedbackHistory: $e" )
            }
        }

    }

    private fun checkFeedbackNewMsg() {
        val history = _feedbackHistory.value
        if (history.isNullOrEmpty()) return
        history.distinctBy { it.feedbackProblemType }.forEach { feedbackHistory ->
            if (!feedbackHistory.hasNewMsg){
                // Each unflagged thread gets its own coroutine, so the checks run side by side and
                // one failure does not stop the rest; threads already flagged are never checked
                // again.
                viewModelScope.launch {
                    try {
                        val feedbackMessage = remoteRepository.fetchMessageByIssueType(ParamQueryMessageByIssueType(feedbackHistory.feedbackProblemType.id)).lastOrNull()
                        // A thread with no messages passes timestamp 0 to SessionUtil.
                        val hasNewMessage = SessionUtil.hasNewMessage(feedbackHistory.feedbackProblemType, feedbackMessage?.timestamp ?: 0L)
                        Log.d("FeedbackHistoryViewModel", "checkFeedbackNewMsg: $hasNewMessage")
                        if (hasNewMessage){
                            // The flag is changed in place on the item that was checked, which a
                            // reload may since have replaced.
                            feedbackHistory.hasNewMsg = true
                            // Setting the same list makes LiveData redeliver it, so observers
                            // redraw the changed flag.
                            _feedbackHistory.value = _feedbackHistory.value
                        }
                    }catch (e:Exception){
                        Log.e("FeedbackHistoryViewModel", "fetchFeedbackHistory: $e" )
                    }                }
            }
        }
    }




}
