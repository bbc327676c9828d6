/*
 * Serves as the text-to-speech init callback and builds spoken phrases for session elements.
 * onInit sets US English, settles a voice and flips ready. buildSpeechText turns an OGElement into
 * a sentence chosen by its type, or returns null for any other type.
 */
package life.ongo.android.app.utils

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice

import androidx.compose.foundation.gestures.s

import java.util.Locale

import life.ongo.android.app.models.api.session.OGElement

import org.threeten.bp.Duration

import uj.a_2

// This is a singleton that will have reusable functions for interacting with Text-to-Speech.
object TextToSpeechHelper : TextToSpeech.OnInitListener {
    /**
     * onInit reaches this only through safe calls; if it is still null there, onInit skips every
     * engine call yet still marks ready.
     */
    var tts: TextToSpeech? = null
    var ready = false
    var voice: Voice? = null

    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            a_2.b("TTS failed to initialize")
            return
        }
        val result = tts?.setLanguage(Locale.US)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            a_2.b("TTS English not supported")
        } else {
            // prefer a network voice, falling back to a local one
            if (voice == null) {
                // Both searches want a US voice of high or very high quality; a network voice
                // wins, this local one is the fallback, and voice stays null if neither exists.
                val fallbackVoice =
                    tts?.voices?.firstOrNull { it.locale == Locale.US && !it.isNetworkConnectionRequired && (it.quality == Voice.QUALITY_HIGH || it.quality == Voice.QUALITY_VERY_HIGH) }
                voice =
                    tts?.voices?.firstOrNull { it.locale == Locale.US && it.isNetworkConnectionRequired && (it.quality == Voice.QUALITY_HIGH || it.quality == Voice.QUALITY_VERY_HIGH) }
                        ?: fallbackVoice
            } else {
                // A voice already held is pushed to the engine instead of being chosen again.
                tts?.voice = voice
            }
            ready = true
        }
    }

    fun buildSpeechText(element: OGElement): String? {
        var speechText: String? = null
        when (element.type) {
            "og.activity" -> {
                // A present title gives 'Title. Description.', or 'Title. ' when the description
                // is null or blank, and a null title gives null; stopwatch and counter use the
                // same form.
                speechText = element.title?.let {
                    "$it. ${element.description?.takeIf { it.isNotBlank() }?.plus(".") ?: ""}"
                }
            }
            "og.countdown" -> {
                val content = element.content
                // A missing duration counts as zero seconds, which leaves the duration text empty,
                // as in 'Title for '.
                val duration = Duration.ofSeconds(content?.duration?.toLong() ?: 0)
                val hours = duration.toHours()
                val minutes = duration.toMinutes()
                // From one hour up only whole hours are spoken: 3700 seconds yields hours 1 and
                // drops the remaining 1 minute 40 seconds.
                val formattedDurationString = when {
                    hours > 0 -> {
                        val unit = s.Y(hours, "hour")
                        "$hours $unit."
                    }
                    else -> {
                        val minuteSecondSeparator =
                            if (minutes > 0) " and " else ""
                        val minutesString = when {
                            minutes > 0 -> "$minutes ${s.Y(minutes, "minute")}"
                            else -> ""
                        }
                        // With hours at zero, minutes is under 60, so this is the leftover: 90
                        // seconds gives minutes 1 and seconds 30, joined by ' and '.
                        val seconds = duration.seconds - minutes.times(60)
                        val secondsString = when {
                            seconds > 0 -> "$minuteSecondSeparator$seconds ${s.Y(seconds, "second")}"
                            else -> ""
                        }
                        minutesString + secondsString
                    }
                }
                speechText = element.title?.let {
                    "$it for $formattedDurationString"
                }
            }
            "og.stopwatch" -> {
                speechText = element.title?.let {
                    "$it. ${element.description?.takeIf { it.isNotBlank() }?.plus(".") ?: ""}"
                }
            }
            "og.counter" -> {
                speechText = element.title?.let {
                    "$it. ${element.description?.takeIf { it.isNotBlank() }?.plus(".") ?: ""}"
                }
            }
            else -> {}
        }
        return speechText
    }
}
