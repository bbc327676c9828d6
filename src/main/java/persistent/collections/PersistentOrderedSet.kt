package persistent.collections

import androidx.compose.material.v_2
import immutable.PersistentSet
import kotlin.collections.g_2
import persistent.hashmap.PersistentHashMap

/**
 * Implementation of persistent set including uniqueness, order and some other essential
 * properties described below.
 *
 * It is built on top of persistent HashMap.
 * It also provides the features below:
 *
 * - uniqueness [E] - elements are deduplicated, [.equals] is used for element comparison
 * - order - [iterator] returns elements in the same order they were inserted
 * - persistency - every mutation operation returns new persistent collection and doesn't change
 * the current one
 *
 * @param firstElement first element of persistent set
 * @param lastElement last element of persistent set
 * @param hashMap internal hash map storing provided elements
 * @param E type of elements stored in the collection
 */
public class PersistentOrderedSet<out E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, PersistentHashMapEntry>
) : g_2<E>(), PersistentSet<E> {

    override fun c(): Int {
        return hashMap.count
    }

    override fun contains(element: @UnsafeVariance E): Boolean {
        return hashMap.containsKey(element)
    }

    /**
     * Appends at the end. For [a, b], add(c) rewrites b's entry to (a, c), gives c the entry (b,
     * end) and makes c the last element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun add(element: @UnsafeVariance E): PersistentOrderedSet<E> {
        if (hashMap.containsKey(element)) {
            return this // Only unique elements are added to collection
        }
        if (isEmpty()) {
            val updatedHashMap = hashMap.put(element, PersistentHashMapEntry())
            return PersistentOrderedSet(element, element, updatedHashMap)
        }
        // the last element always has a record because the set isn't empty
        val lastValue = hashMap[lastElement]!!
        val updatedHashMap = hashMap
            .put(lastElement as E, PersistentHashMapEntry(lastValue.previous, element))
            .put(element, PersistentHashMapEntry(lastElement, v_2.d))
        return PersistentOrderedSet(firstElement, element, updatedHashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: @UnsafeVariance E): PersistentOrderedSet<E> {
        val value = hashMap[element]
            ?: return this  // Element is not contained in the collection.
        var updatedHashMap = hashMap
        // Removes the key straight from the root node, hashing null as 0. An unchanged node means
        // the map is kept as is; otherwise the count drops by one.
        val updatedNode = updatedHashMap.node.remove(element?.hashCode() ?: 0, 0, element)
        if (updatedHashMap.node !== updatedNode) {
            updatedHashMap = if (updatedNode == null) {
                // Removing the final key yields the shared empty map.
                PersistentHashMap.EMPTY as PersistentHashMap<E, PersistentHashMapEntry>
            } else {
                PersistentHashMap(updatedNode, updatedHashMap.count - 1)
            }
        }
        // Each neighbour's link is rewritten to skip the removed element. For [a, b, c], remove(b)
        // leaves a with next c and c with previous a.
        if (value.previous !== v_2.d) {
            val previousRecord = updatedHashMap[value.previous]!! // previous is guaranteed to be non-null
            updatedHashMap = updatedHashMap.put(value.previous as E, PersistentHashMapEntry(previousRecord.previous, value.next))
        }
        if (value.next !== v_2.d) {
            val nextRecord = updatedHashMap[value.next]!! // next is guaranteed to be non-null
            updatedHashMap = updatedHashMap.put(value.next as E, PersistentHashMapEntry(value.previous, nextRecord.next))
        }
        // Removing an end moves that end to its neighbour. Removing the only element leaves both
        // ends at the value EMPTY holds.
        return PersistentOrderedSet(
            firstElement = if (value.previous === v_2.d) value.next else firstElement,
            lastElement = if (value.next === v_2.d) value.previous else lastElement,
            hashMap = updatedHashMap
        )
    }

    /**
     * Iteration follows next links from firstElement, so the order is insertion order, not hash
     * order.
     */
    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(hashMap, firstElement)

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val EMPTY: PersistentOrderedSet<Nothing> = PersistentOrderedSet(
            v_2.d,
            v_2.d,
            PersistentHashMap.EMPTY as PersistentHashMap<Nothing, PersistentHashMapEntry>
        )
    }
}
