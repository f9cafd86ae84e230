/*
 * App features, each tied to a fixed integer entry id.
 */
package purple.night.videopriva.bean

/**
 * Ids run 1 through 14 in declaration order, with no gaps or repeats.
 */
enum class Feature(val entryId: Int) {
    StartUp(1),
    PrivacyFilm(2),
    PrivacyGallery(3),
    PlayerEncrypt(4),
    Mine(5),
    ReplaceAppIcon(6),
    Wallpaper(7),
    HotVideo(8),
    MainScreenButton(9),
    MainScreen(10),
    PaymentFailedSub(11),
    RetentionDialog(12),
    Diary(13),
    DiaryDetail(14);
}
