/*
 * Compares items in a way chosen by mode. Mode 0 expects `TagAdapter.Entry` items, and every other
 * mode delegates to `d` on `o_2` items.
 */
package app.sorting

import app.adapters.TagAdapter
import kohii.v1.core.o_2

class SessionOrderComparator(val mode: Int) : Comparator<Any> {

    /**
     * Items of the wrong type for the mode make the cast throw `ClassCastException`.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {

            // Descending by order
            0 -> (o2 as TagAdapter.Entry).order.compareTo((o1 as TagAdapter.Entry).order)

            else -> {
                (o1 as o_2).d(o2 as o_2, 0)
            }

        }
    }
}
