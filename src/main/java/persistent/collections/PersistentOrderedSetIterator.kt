/*
 * Walks a persistent ordered set as a linked list kept inside its hash map. Starting from the
 * first element, each next() looks up the current element's entry and follows its next link. index
 * counts returned elements against the map size, so iteration stops after exactly size elements.
 */
package persistent.collections

import persistent.hashmap.PersistentHashMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

public class PersistentOrderedSetIterator<E>(
    private val map: PersistentHashMap<E, PersistentHashMapEntry>,
    private var nextElement: Any?
) : Iterator<E> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val current = nextElement
        index++
        val record = map[current] ?:
            throw ConcurrentModificationException(
                "Hash code of an element ($current) has changed after it was added to the persistent set.")
        nextElement = record.next
        @Suppress("UNCHECKED_CAST")
        return current as E
    }
}
