/*
 * Holds the detail screen's flags. The "reported" flag lives only in this ViewModel instance. The
 * first-launch flag and per-image unlock flags are read and written through getBoolMkv and mkvSet
 * under string keys.
 */
package purple.night.videopriva.feature.wallpaper.content

import androidx.lifecycle.ViewModel
import purple.night.videopriva.adapter.WallpaperItem
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.mkvSet

/**
 * 壁纸详情界面的ViewModel
 * 负责管理上报事件的状态、首次进入详情页的标记以及图片的解锁状态。
 */
class ImageDetailViewModel : ViewModel() {
    private var isWallpaperDetailReported = false


    fun isWallpaperDetailReported(): Boolean {
        return isWallpaperDetailReported
    }

    fun setReported() {
        isWallpaperDetailReported = true
    }

    fun isFirstLaunchWallpaperDetailPage(): Boolean {
        // Defaults to true, so it reports a first launch until setFirstLaunchWallpaperDetailPage
        // stores false.
        return getBoolMkv("isFirstLaunchWallpaperDetailPage", true)
    }

    fun setFirstLaunchWallpaperDetailPage() {
        mkvSet("isFirstLaunchWallpaperDetailPage", false)
    }

    fun isImageUnlocked(wallpaperItem: WallpaperItem): Boolean {
        // Images are locked by default until unlockImage stores true under the same key.
        return getBoolMkv(getImageKey(wallpaperItem), false)
    }

    fun unlockImage(wallpaperItem: WallpaperItem) {
        mkvSet(getImageKey(wallpaperItem), true)
    }

    private fun getImageKey(wallpaperItem: WallpaperItem): String {
        // Scopes the key by category, so equal ids in different categories stay separate. For
        // example, category name CARS with id 5 gives "CARS_5".
        return "${wallpaperItem.category.name}_${wallpaperItem.id}"
    }
}
