/*
 * kotlinx.serialization serializer that writes a ZonedDateTime as one string primitive and parses
 * it back with the same ISO formatter.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Stores a ZonedDateTime for kotlinx.serialization as its ISO text, zone included.
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ZonedDateTime", PrimitiveKind.STRING)

    /**
     * The zoned ISO form keeps the offset and the bracketed region id, so a round trip returns the
     * same zone.
     */
    override fun serialize(encoder: Encoder, value: ZonedDateTime) =
        encoder.encodeString(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value))

    /**
     * Text not in that format throws DateTimeParseException; there is no fallback.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime =
        ZonedDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)
}
