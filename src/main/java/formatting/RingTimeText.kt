/*
 * Splits whole seconds into minutes and remaining seconds, and leaves out whichever part is zero.
 */
package formatting

/**
 * A timed element's length for the summary's element rows: "45s", "2m", "1m 30s".
 */
fun ringTimeText(seconds: Double): String {
    // Fractions are dropped, so 90.9 becomes 90, which gives "1m 30s".
    val total = seconds.toLong()
    val minutes = total / 60
    val rest = total % 60
    return when {
        minutes == 0L -> "${rest}s"
        rest == 0L -> "${minutes}m"
        else -> "${minutes}m ${rest}s"
    }
}
