package purple.night.videopriva.utils

/**
 * Splits at the last dot: "clip.final.mp4" gives ("clip.final", "mp4"); with no dot the extension
 * is empty.
 */
fun String.splitFileName(): Pair<String, String> {
    val dot = lastIndexOf('.')
    return if (dot < 0) this to "" else substring(0, dot) to substring(dot + 1)
}
