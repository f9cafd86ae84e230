/*
 * Tracks a reward task for each video type. Each call to rewardVideoTaskProgress loads the stored
 * VideoTaskInfo, raises rewardedCount by one, picks a new progress percentage and writes the
 * record back. Records are kept through mkvSet and getStrMkv as Gson JSON, under a key built from
 * VIDEO_TASK_INFO_KEY and the videoType, so getVideoTaskInfo simply rereads them. The first six
 * rewards map to fixed percentages; from the seventh on, calculateProgress raises the previous
 * value digit by digit until it stops changing. The text LiveData is separate and only holds a
 * fixed string.
 */
package purple.night.videopriva.feature.home

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import kotlin.random.Random

import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet

// viewmodel
class HomeViewModel : ViewModel() {
    
    companion object {
        private const val TAG = "HomeViewModel"
        /**
         * Prefix of the storage key; videoType 3 is stored under video_task_progress_3.
         */
        private const val VIDEO_TASK_INFO_KEY = "video_task_progress"
        
        // 保存视频任务信息到本地
        private fun saveVideoTaskInfoToLocal(videoTaskInfo: VideoTaskInfo) {
            val jsonString = Gson().toJson(videoTaskInfo)
            val key = "${VIDEO_TASK_INFO_KEY}_${videoTaskInfo.videoType}"
            mkvSet(key, jsonString)
        }

        // 从本地获取视频任务信息
        private fun getVideoTaskInfoFromLocal(videoType: Int): VideoTaskInfo {
            val key = "${VIDEO_TASK_INFO_KEY}_${videoType}"
            val jsonString = getStrMkv(key)
            Log.e(TAG, jsonString)
            // An empty string from storage means nothing is saved yet, so a default record is
            // returned with videoType 0, progress 0.0 and rewardedCount 0.
            return if (jsonString.isNotEmpty()) {
                Gson().fromJson(jsonString, VideoTaskInfo::class.java)
            } else {
                VideoTaskInfo()
            }
        }
    }
    
    /**
     * One stored record per video type; the defaults form the starting record used when nothing is
     * stored.
     */
    data class VideoTaskInfo(
        val videoType: Int = 0,
        val progress: Double = 0.0,
        val rewardedCount: Int = 0
    )
    
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
    
    // 获取视频任务信息
    fun getVideoTaskInfo(videoType: Int): VideoTaskInfo {
        return getVideoTaskInfoFromLocal(videoType)
    }
    
    /**
     * 奖励视频后更新进度
     */
    fun rewardVideoTaskProgress(videoType: Int) {
        val oldTaskInfo = getVideoTaskInfo(videoType)
        Log.e(TAG, "rewardVideoTaskProgress: $oldTaskInfo")
        val newRewardedCount = oldTaskInfo.rewardedCount + 1
        
        // 根据奖励次数计算新的进度
        val newProgress = when (newRewardedCount) {
            1 -> 50.0 // 第1次观看后进度从0到50%
            2 -> 90.0 // 第2次观看后进度从50%到90%
            3 -> 97.0 // 第3次观看后进度从90%到97%
            4 -> 99.8 // 第4次观看后进度从97%到99.8%
            5 -> 99.99 // 第5次观看后进度从99.8%到99.99%
            6 -> 99.996 // 第6次观看后进度从99.99%到99.996%
            else -> calculateProgress(oldTaskInfo.progress) // 后续任务根据原有规则增加
        }
        
        // videoType is set explicitly because a default record from empty storage carries
        // videoType 0, which would be saved under the wrong key.
        val taskInfoToSave = oldTaskInfo.copy(videoType = videoType, progress = newProgress, rewardedCount = newRewardedCount)
        Log.d(TAG, "rewardVideoTaskProgress: $taskInfoToSave")
        saveVideoTaskInfoToLocal(taskInfoToSave)
    }
    
    /**
     * 规则是，如果小数点后位数不足8位：最后一位小于9则加一，为9则在末尾添加一位随机数字（已有7位时不变）
     * 如果已经达到8位，则进度不变
     */
    private fun calculateProgress(currentProgress: Double): Double {
        // Works on the decimal text of the double, so digits are counted as toString prints them.
        val progressStr = currentProgress.toString()
        
        // 获取小数部分
        val decimalPart = if (progressStr.contains('.')) {
            progressStr.substringAfter('.')
        } else {
            ""
        }
        
        // 获取整数部分
        val integerPart = if (progressStr.contains('.')) {
            progressStr.substringBefore('.')
        } else {
            progressStr
        }
        
        // Example: 99.996 gives 99.997, then 99.998 and 99.999; at 99.999 the last digit is 9 with
        // three decimals, so a random digit from 1 to 9 is appended, say 99.9994. Once there are
        // seven decimals ending in 9, or eight decimals, the value stays fixed.
        return when {
            // 如果小数点后位数小于8位
            decimalPart.length < 8 -> {
                if (decimalPart.isEmpty()) {
                    // 没有小数部分，添加小数点后一位随机数字
                    "$integerPart.${Random.nextInt(1, 10)}".toDouble()
                } else {
                    // Only a last digit from 0 to 8 is incremented in place, so no carry into
                    // earlier digits ever occurs.
                    val lastDigit = decimalPart.last().toString().toInt()
                    if (lastDigit < 9) {
                        // 如果最后一位不是9，对最后一位加1
                        val newDecimalPart = decimalPart.dropLast(1) + (lastDigit + 1)
                        "$integerPart.$newDecimalPart".toDouble()
                    } else {
                        // 如果最后一位是9，添加一位新的随机数字
                        // 但是如果已经到7位，则保持不变
                        if(decimalPart.length == 7){
                            // Seven decimals ending in 9 are returned unchanged, which caps growth
                            // for values that end in 9.
                            currentProgress
                        }else{
                            "$progressStr${Random.nextInt(1, 10)}".toDouble()
                        }
                    }
                }
            }
            // 如果已经达到或超过8位，进度不变
            else -> currentProgress
        }
    }
}
