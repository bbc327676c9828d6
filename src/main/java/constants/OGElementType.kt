/*
 * Each call builds a new list of the same six type names in a fixed order.
 */
package constants

/**
 * Session element types that go on playing while the app is in the background: media played by
 * OGSessionService, and the timed or counted elements that TextToSpeechHelper reads out.
 */
object OGElementType {
    @JvmStatic
    fun getBackgroundElementTypes(): List<String> =
        listOf("og.audio", "og.video", "og.countdown", "og.activity", "og.stopwatch", "og.counter")
}
