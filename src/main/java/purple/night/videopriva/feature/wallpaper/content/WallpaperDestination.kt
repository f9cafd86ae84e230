package purple.night.videopriva.feature.wallpaper.content

/**
 * 壁纸目标枚举
 * 定义不同的壁纸分类
 */
enum class WallpaperDestination(val flag: Int, val title:String) {
    /**
     * 风景壁纸
     */
    SCENERIES(0,"风景"),

    /**
     * 汽车壁纸
     */
    CARS(1,"汽车"),

    /**
     * 美女壁纸
     */
    GIRLS(3,"美女");
}
