/*
 * Message type codes shared by the Message and MessageDataResult conversions.
 */
@file:JvmName("MessageKt")

package purple.night.videopriva.bean

const val TYPE_TEXT_ME = 1
const val TYPE_TEXT_OTHER = 2
const val TYPE_IMAGE_ME = 3
const val TYPE_IMAGE_OTHER = 4
