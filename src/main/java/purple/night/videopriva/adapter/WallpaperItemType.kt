/*
 * Two item kinds, each with a numeric id: real wallpaper 0, ad 1.
 */
package purple.night.videopriva.adapter

enum class WallpaperItemType(val id: Int) {
    RealWallpaper(0),
    Ad(1);
}
