/*
 * Sorts items by deprecation level; subclasses supply the level and a hook that runs on ties.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class LevelOrderedItem : Comparable<LevelOrderedItem> {
    abstract fun getLevel(): DeprecationLevelValue

    abstract fun tieBreak()

    final override fun compareTo(other: LevelOrderedItem): Int {
        val levelDiff = getLevel().compareTo(other.getLevel())
        if (levelDiff == 0) {
            // tieBreak returns nothing, so equal levels still compare as 0.
            tieBreak()
        }
        return levelDiff
    }
}
