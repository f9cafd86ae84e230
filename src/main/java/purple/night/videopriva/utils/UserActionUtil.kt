package purple.night.videopriva.utils

/**
 * Remembers, for this process, that the user has tapped into an available function; cancel paths
 * show an interstitial only after that.
 */
object UserActionUtil {

    private var clickedAvailableFunction = false

    fun setClickAvailableFunction() {
        clickedAvailableFunction = true
    }

    fun hasClickAvailableFunction(): Boolean = clickedAvailableFunction
}
