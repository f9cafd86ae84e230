/*
 * Holds a generic response: a status code plus an optional message and payload of any type.
 */
package purple.night.videopriva.network.support

/**
 * Only code is required, because msg and data both default to null.
 */
data class BaseHttpResult<T>(
    val code:Int,
    val msg:String? = null,
    val data:T? = null
)
