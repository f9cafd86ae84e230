/*
 * Immutable value grouping one operation's source URIs, destination directory URI, type string and
 * timestamp.
 */
package purple.night.videopriva.bean

import android.net.Uri

data class OperationRecord(
    val operationId: String,
    val sourceUris: List<Uri>,
    val destinationDirUri: Uri,
    val operationType: String,
    val timestamp: Long
)
