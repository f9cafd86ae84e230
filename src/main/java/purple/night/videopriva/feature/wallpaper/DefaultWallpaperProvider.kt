/*
 * Supplies the built-in wallpaper lists for each destination, plus a variant with ad entries mixed
 * in. getDefaultWallpaperByDestination builds a fresh mutable list on every call from bundled
 * mipmap resources. It numbers ids from 1 within each destination, so ids repeat across
 * destinations. getWallpaperAndAd copies that list into a new one and places a shared ad entry
 * before certain positions. Callers may therefore mutate either result without affecting later
 * calls.
 */
package purple.night.videopriva.feature.wallpaper

import purple.night.videopriva.R
import purple.night.videopriva.adapter.WallpaperItem
import purple.night.videopriva.adapter.WallpaperItemType
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination.CARS
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination.GIRLS
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination.SCENERIES

object DefaultWallpaperProvider {

    /**
     * Returns 20 items for SCENERIES and GIRLS and 19 for CARS. The when is the return value and
     * has no else branch, so it must cover every WallpaperDestination entry; adding an entry
     * without a matching branch here stops the build.
     */
    fun getDefaultWallpaperByDestination(destination: WallpaperDestination): MutableList<WallpaperItem> {
        return when (destination) {
            WallpaperDestination.SCENERIES -> {
                mutableListOf(
                    WallpaperItem(1, R.mipmap.pic_scenery_wallpaper0, SCENERIES),
                    WallpaperItem(2, R.mipmap.pic_scenery_wallpaper1, SCENERIES),
                    WallpaperItem(3, R.mipmap.pic_scenery_wallpaper2, SCENERIES),
                    WallpaperItem(4, R.mipmap.pic_scenery_wallpaper3, SCENERIES),
                    WallpaperItem(5, R.mipmap.pic_scenery_wallpaper4, SCENERIES),
                    WallpaperItem(6, R.mipmap.pic_scenery_wallpaper5, SCENERIES),
                    WallpaperItem(7, R.mipmap.pic_scenery_wallpaper6, SCENERIES),
                    WallpaperItem(8, R.mipmap.pic_scenery_wallpaper7, SCENERIES),
                    WallpaperItem(9, R.mipmap.pic_scenery_wallpaper8, SCENERIES),
                    WallpaperItem(10, R.mipmap.pic_scenery_wallpaper9, SCENERIES),
                    WallpaperItem(11, R.mipmap.pic_scenery_wallpaper10, SCENERIES),
                    WallpaperItem(12, R.mipmap.pic_scenery_wallpaper11, SCENERIES),
                    WallpaperItem(13, R.mipmap.pic_scenery_wallpaper12, SCENERIES),
                    WallpaperItem(14, R.mipmap.pic_scenery_wallpaper14, SCENERIES),
                    WallpaperItem(15, R.mipmap.pic_scenery_wallpaper15, SCENERIES),
                    WallpaperItem(16, R.mipmap.pic_scenery_wallpaper16, SCENERIES),
                    WallpaperItem(17, R.mipmap.pic_scenery_wallpaper17, SCENERIES),
                    WallpaperItem(18, R.mipmap.pic_scenery_wallpaper18, SCENERIES),
                    WallpaperItem(19, R.mipmap.pic_scenery_wallpaper19, SCENERIES),
                    WallpaperItem(20, R.mipmap.pic_scenery_wallpaper20, SCENERIES),
                )
            }

            WallpaperDestination.GIRLS -> {

                mutableListOf(
                    WallpaperItem(1, R.mipmap.pic_girl_wallpaper0, GIRLS),
                    WallpaperItem(2, R.mipmap.pic_girl_wallpaper1, GIRLS),
                    WallpaperItem(3, R.mipmap.pic_girl_wallpaper2, GIRLS),
                    WallpaperItem(4, R.mipmap.pic_girl_wallpaper3, GIRLS),
                    WallpaperItem(5, R.mipmap.pic_girl_wallpaper4, GIRLS),
                    WallpaperItem(6, R.mipmap.pic_girl_wallpaper5, GIRLS),
                    WallpaperItem(7, R.mipmap.pic_girl_wallpaper6, GIRLS),
                    WallpaperItem(8, R.mipmap.pic_girl_wallpaper7, GIRLS),
                    WallpaperItem(9, R.mipmap.pic_girl_wallpaper8, GIRLS),
                    WallpaperItem(10, R.mipmap.pic_girl_wallpaper9, GIRLS),
                    WallpaperItem(11, R.mipmap.pic_girl_wallpaper10, GIRLS),
                    WallpaperItem(12, R.mipmap.pic_girl_wallpaper11, GIRLS),
                    WallpaperItem(13, R.mipmap.pic_girl_wallpaper12, GIRLS),
                    WallpaperItem(14, R.mipmap.pic_girl_wallpaper13, GIRLS),
                    WallpaperItem(15, R.mipmap.pic_girl_wallpaper14, GIRLS),
                    WallpaperItem(16, R.mipmap.pic_girl_wallpaper15, GIRLS),
                    WallpaperItem(17, R.mipmap.pic_girl_wallpaper16, GIRLS),
                    WallpaperItem(18, R.mipmap.pic_girl_wallpaper17, GIRLS),
                    WallpaperItem(19, R.mipmap.pic_girl_wallpaper18, GIRLS),
                    WallpaperItem(20, R.mipmap.pic_girl_wallpaper19, GIRLS),
                )
            }

            WallpaperDestination.CARS -> {
                mutableListOf(
                    WallpaperItem(1, R.mipmap.pic_car_wallpaper0, CARS),
                    WallpaperItem(2, R.mipmap.pic_car_wallpaper1, CARS),
                    WallpaperItem(3, R.mipmap.pic_car_wallpaper2, CARS),
                    WallpaperItem(4, R.mipmap.pic_car_wallpaper3, CARS),
                    WallpaperItem(5, R.mipmap.pic_car_wallpaper4, CARS),
                    WallpaperItem(6, R.mipmap.pic_car_wallpaper5, CARS),
                    WallpaperItem(7, R.mipmap.pic_car_wallpaper6, CARS),
                    WallpaperItem(8, R.mipmap.pic_car_wallpaper7, CARS),
                    WallpaperItem(9, R.mipmap.pic_car_wallpaper8, CARS),
                    WallpaperItem(10, R.mipmap.pic_car_wallpaper9, CARS),
                    WallpaperItem(11, R.mipmap.pic_car_wallpaper10, CARS),
                    WallpaperItem(12, R.mipmap.pic_car_wallpaper11, CARS),
                    WallpaperItem(13, R.mipmap.pic_car_wallpaper13, CARS),
                    WallpaperItem(14, R.mipmap.pic_car_wallpaper14, CARS),
                    WallpaperItem(15, R.mipmap.pic_car_wallpaper15, CARS),
                    WallpaperItem(16, R.mipmap.pic_car_wallpaper16, CARS),
                    WallpaperItem(17, R.mipmap.pic_car_wallpaper17, CARS),
                    WallpaperItem(18, R.mipmap.pic_car_wallpaper18, CARS),
                    WallpaperItem(19, R.mipmap.pic_car_wallpaper19, CARS),
                )
            }
        }
    }

    /**
     * An ad goes in front of the item at index 9, and then in front of every 15th item after it
     * (24, 39, ...). With the 20 scenery items only index 9 qualifies, so the result has 21
     * entries: the ad sits at position 9 and the former item 9 moves to position 10. A list of 9
     * items or fewer gets no ad at all.
     */
    fun getWallpaperAndAd(destination: WallpaperDestination): MutableList<WallpaperItem> {
        val defaultWallpaperByDestination = getDefaultWallpaperByDestination(destination)
        // The same instance fills every ad slot, so all ad entries are one reference; id and image
        // are -1, and WallpaperItemType.Ad is what marks the entry as an ad.
        val adItem = WallpaperItem(-1, -1, destination, WallpaperItemType.Ad)
        val newList = mutableListOf<WallpaperItem>()

        // 插入广告条目
        defaultWallpaperByDestination.forEachIndexed { index, item ->
            if (index == 9) {
                newList.add(adItem)
                newList.add(item)
            } else if ((index - 9) % 15 == 0) {
                newList.add(adItem)
                newList.add(item)
            } else {
                newList.add(item)
            }
        }
        // The returned list is separate from the one built by getDefaultWallpaperByDestination,
        // which is only read here.
        return newList
    }
}
