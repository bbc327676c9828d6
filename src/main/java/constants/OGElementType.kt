package constants

/**
 * Session element types.
 */
object OGElementType {
    /**
     * The types whose media OGSessionService plays on with the app in the background: audio,
     * video and countdowns (its playlist turns exactly these into media sources).
     */
    @get:JvmName("backgroundElementTypes")
    val backgroundElementTypes: List<String> = listOf("og.audio", "og.video", "og.countdown")

    fun getBackgroundElementTypes(): List<String> = backgroundElementTypes
}
