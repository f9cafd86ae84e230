/*
 * Holds a single process-wide boolean LiveData that any caller may set or observe.
 */
package purple.night.videopriva.utils

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /**
     * 表示资源是否加载成功的状态。
     * 初始值为 false，表示尚未开始加载或加载未成功。
     */
    val resourceLoadSuccess = MutableLiveData(false)

}
