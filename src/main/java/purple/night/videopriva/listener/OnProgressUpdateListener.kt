/*
 * Callback through which a progress value, as a Double, is reported.
 */
package purple.night.videopriva.listener

interface OnProgressUpdateListener {
    fun onProgressUpdate(progress: Double)
}
