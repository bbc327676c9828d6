/*
 * Holds the canonical names of the lookup key and value classes.
 */
package classnames

import lookup.ClassLookupKey
import lookup.ClassLookupValue

object ClassNames {
    val firstClassName = ClassLookupKey::class.java.canonicalName!!
    val secondClassName = ClassLookupValue::class.java.canonicalName!!
}
