package app.version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class SemanticVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    
    companion object {
        @JvmField
        val CURRENT = SemanticVersion(1, 0, 7)

        init {
            // an empty version is created once at class load and discarded
            SemanticVersion()
        }
    }

    object Reader {

        /**
         * Reads a [SemanticVersion] from an [InputStream].
         *
         * @param stream the stream to read from
         * @return the read version
         */
        @JvmStatic
        fun read(stream: InputStream): SemanticVersion {
            val stream = DataInputStream(stream)

            // Stream layout: a big-endian int count, then that many big-endian ints.
            val count = stream.readInt()

            // A count of zero or less gives an empty version. A stream that ends early throws
            // EOFException.
            val elements = (1..count).map { stream.readInt() }.toIntArray()

            return SemanticVersion(*elements)
        }

    }

}
