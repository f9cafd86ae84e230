/*
 * A serializable wallpaper entry: resource id, destination category, real-or-ad type, and an id
 * defaulting to -1.
 */
package purple.night.videopriva.adapter

import kotlinx.serialization.Serializable
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination

@Serializable
data class WallpaperItem(
    val id: Int = -1,
    val resId: Int,
    val category: WallpaperDestination,
    val itemType: WallpaperItemType = WallpaperItemType.RealWallpaper
)
