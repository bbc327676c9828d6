/*
 * Hashes the 16 big-endian namespace bytes followed by the UTF-8 name with SHA-1, then turns the
 * first 16 of the 20 digest bytes into a UUID.
 */
package utils

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * Name-based UUIDs, version 5 (RFC 4122: SHA-1 of a namespace and a name), so the same name always
 * gives the same id.
 */
object UUIDV5 {
    /** The RFC 4122 URL namespace. */
    private val NAMESPACE: UUID = UUID.fromString("6ba7b811-9dad-11d1-80b4-00c04fd430c8")

    fun generate(name: String): UUID {
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(ByteBuffer.allocate(16).putLong(NAMESPACE.mostSignificantBits).putLong(NAMESPACE.leastSignificantBits).array())
        val hash = digest.digest(name.toByteArray(Charsets.UTF_8))
        // Keeps the low nibble and sets the high one to 5, the version: 0xAB becomes 0x5B.
        hash[6] = (hash[6].toInt() and 0x0f or 0x50).toByte()
        // Keeps the low six bits and sets the top two to 10, the RFC 4122 variant.
        hash[8] = (hash[8].toInt() and 0x3f or 0x80).toByte()
        // Reads two big-endian longs from bytes 0 to 15; the last four digest bytes are dropped.
        val buffer = ByteBuffer.wrap(hash, 0, 16)
        return UUID(buffer.long, buffer.long)
    }
}
