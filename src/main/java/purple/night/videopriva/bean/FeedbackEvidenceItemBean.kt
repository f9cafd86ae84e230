/*
 * Pairs a content Uri with a flag saying whether it is an image or a video.
 */
package purple.night.videopriva.bean

import android.net.Uri

data class FeedbackEvidenceItemBean(val uri: Uri, val evidenceType: EvidenceType) {
    enum class EvidenceType { IMAGE, VIDEO }
}
