package purple.night.videopriva.utils

// Logging helpers; output is disabled, the message lambdas are not invoked.

fun logD(msg: () -> String) {
}

/**
 * Messages are lambdas, so no string is built while output is off.
 */
fun logE(msg: () -> String) {
}

fun logShu(message: () -> String) {
}

fun logAd(msg: () -> String) {
}

fun logBuy(msg: () -> String) {
}

fun logDebug(tag: String, msg: String) {
}
