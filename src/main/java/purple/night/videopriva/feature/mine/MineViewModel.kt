/*
 * Reports whether the user has submitted feedback before. It caches the answer in the shared
 * HistoryUtil flag, so other instances and screens see the same value. The check fetches history
 * only while the flag is false, and hasFeedback reads the flag without waiting for any fetch in
 * progress.
 */
package purple.night.videopriva.feature.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import kotlinx.coroutines.launch

import purple.night.videopriva.AppVP
import purple.night.videopriva.feature.mine.feedback.HistoryUtil
import purple.night.videopriva.repo.RemoteRepository

class MineViewModel(private val remoteRepository: RemoteRepository) : ViewModel() {

    companion object {
        /**
         * Each instance gets the application-wide repository from AppVP.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer { MineViewModel(AppVP.remoteRepository) }
        }
    }

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text

    fun checkHasFeedbackIfNecessary(){
        // Once the flag is true, no further fetches happen; a false flag triggers a new fetch on
        // every call.
        if(HistoryUtil.hasFeedback)return
        viewModelScope.launch {
            try {
                val list = remoteRepository.fetchFeedbackHistory()
                // An empty history sets false. A failed fetch leaves the flag as it was.
                HistoryUtil.hasFeedback = list.isNotEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun hasFeedback() = HistoryUtil.hasFeedback
}
