/*
 * Named entry with a mutable selection flag that starts as false.
 */
package purple.night.videopriva.bean

data class BucketBean(val name: String, var select: Boolean = false)
