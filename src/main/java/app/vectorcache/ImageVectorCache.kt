/*
 * Maps a resource id plus theme to a weakly referenced image vector entry, so a cached vector can
 * be collected once nothing else holds it.
 */
package app.vectorcache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    /**
     * Values are weak references, so a key can still be present while its entry has been cleared
     * and reads as null.
     */
    val cache = hashMapOf<Key, WeakReference<CacheEntry>>()

    /**
     * Keys compare by theme and id together, so one id under two themes gets two entries.
     */
    class Key(
        val id: Int,
        val theme: Resources.Theme
    ) {
        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false
            if (theme != other.theme) return false
            return id == other.id
        }

        // For example, a theme hash of 10 and id 5 give 315.
        override fun hashCode(): Int {
            return 31 * theme.hashCode() + id
        }
    }

    /**
     * configFlags is stored with the vector and takes part in equality and hashing.
     */
    class CacheEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry) return false
            if (imageVector != other.imageVector) return false
            return configFlags == other.configFlags
        }

        override fun hashCode(): Int {
            return 31 * imageVector.hashCode() + configFlags
        }
    }
}
