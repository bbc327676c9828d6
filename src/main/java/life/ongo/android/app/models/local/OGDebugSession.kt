/*
 * Builds an in-memory fixture track for debugging. track() wraps one pack, the pack wraps one
 * session, and the session holds two sample elements. Every call constructs fresh objects, so
 * callers can change the results without affecting later calls, while the session always gets the
 * same fixed objectId.
 */
package life.ongo.android.app.models.local

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGElementContent
import life.ongo.android.app.models.api.session.OGPack
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack

object OGDebugSession {

    /**
     * Kept constant so that every session() call returns a session with the same objectId.
     */
    const val sessionId = "debug_b9088935-fb8b-4bbc-9210-ea5195ab75ac"

    /**
     * Only objectId and elements are set; every other OGSession property keeps its constructor
     * default.
     */
    fun session(): OGSession {
        return OGSession().apply {
            objectId = sessionId
            elements = elements()
        }
    }

    /**
     * Returns two elements ordered 0 and 1: a markdown element whose text is in description, and a
     * quote element whose text is held in content instead.
     */
    fun elements(): List<OGElement> {
        val one = OGElement().apply {
            type = "og.markdown"
            description = "Hello world!"
            ordering = 0
        }

        // The quote element sets no description, because both its text and its author are carried
        // by the OGElementContent.
        val two = OGElement().apply {
            type = "og.quote"
            content = OGElementContent().apply {
                // trimIndent strips the common leading whitespace of the raw string and drops the
                // blank first and last lines, so the quote begins directly with its first
                // paragraph.
                quote = """
                    Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nullam fringilla, dolor vitae rutrum tempor, urna ex venenatis odio, eu rhoncus libero justo ut ligula. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Duis blandit euismod quam. Nam vehicula arcu a neque fringilla, vel pellentesque libero dignissim. Sed consequat facilisis gravida. Ut feugiat, sem non elementum porta, velit ipsum ultricies ligula, non dignissim magna libero eget est. Suspendisse eget tempus leo. Donec mi nunc, ornare non tempus eget, congue eu enim. Duis a volutpat metus, in sollicitudin tellus. Aenean turpis ipsum, venenatis quis nulla quis, ultrices tincidunt leo.
                    In quis quam nunc. Morbi a dignissim dolor, in mattis dolor. Etiam augue tellus, pharetra in mi vel, maximus efficitur nisi. Nam vel viverra ante. Pellentesque ac lobortis diam, ac fringilla magna. Aenean ultrices consectetur dolor, posuere efficitur felis sodales sit amet. Sed metus urna, accumsan ut mauris nec, efficitur volutpat velit. In dapibus urna ac ipsum tincidunt suscipit.
                    Praesent finibus purus in consectetur consectetur. Maecenas convallis ante nibh, sit amet pulvinar massa dapibus et. Aenean non magna non quam volutpat congue. Aliquam sollicitudin, augue vel pulvinar egestas, libero ligula scelerisque arcu, vitae pretium nisi mauris varius elit. Sed in finibus nisl, vel rhoncus justo. Nullam accumsan enim sed dictum rhoncus. Aenean vulputate blandit massa ornare eleifend. Aenean tincidunt nulla vel vulputate hendrerit. Nunc sollicitudin pharetra ipsum at varius. Aliquam ligula nisi, accumsan sit amet varius eu, porta ac ipsum. Sed risus urna, viverra eu justo in, ultricies aliquet neque. Ut cursus finibus libero at accumsan. Aliquam aliquam, quam at lacinia suscipit, nibh purus luctus velit, non facilisis nibh risus pretium enim.
                    Sed egestas nisl non blandit maximus. Nam bibendum mi quis ligula maximus consequat. Etiam egestas quam vel sem tincidunt, quis auctor est pulvinar. Nunc fringilla iaculis orci, at dictum neque luctus sit amet. Nunc eu sapien et erat commodo facilisis. In vel dapibus sem. Proin non rutrum odio. Aenean eget tortor at velit faucibus ultricies in ut urna. Cras a egestas turpis. Integer eget ante sit amet felis commodo ultrices.
                    Maecenas tincidunt pharetra commodo. Vestibulum lacinia egestas neque ac laoreet. Cras imperdiet est mi, nec sagittis arcu vulputate eget. In sit amet cursus purus. Etiam id tellus arcu. Vivamus eget lobortis est. Morbi scelerisque quis ipsum et vestibulum. Proin sed libero sed lacus laoreet pellentesque. Cras faucibus malesuada odio, vel pulvinar libero. Aliquam dignissim felis consectetur leo vulputate hendrerit. Vestibulum tempus lacus ut nulla laoreet sollicitudin. Nullam risus erat, cursus vel convallis ac, pretium quis ante. In porta eros arcu, sit amet aliquet orci interdum nec. Nullam feugiat euismod sem tempor semper. 
                """.trimIndent()
                author = "Some guy on the internet"
            }
            ordering = 1
        }

        return listOf(one, two)
    }

    /**
     * Each call builds a new session through session(), so packs built separately never share a
     * session instance.
     */
    fun pack(): OGPack {
        return OGPack().apply {
            sessions = listOf(session())
        }
    }

    /**
     * Only packs and apiVersion are set, with apiVersion fixed at 6; every other track property
     * keeps its default.
     */
    fun track(): OGTrack {
        return OGTrack().apply {
            packs = listOf(pack())
            apiVersion = 6
        }
    }

}
