/*
 * Lets a caller replace a computed type given an optional name. The no-op default returns the
 * computed type unchanged.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.types.a0_2

internal interface TypeEnhancer {
    fun enhance(fqName: b_2?, computedType: a0_2): a0_2

    object NoOpTypeEnhancer : TypeEnhancer {
        override fun enhance(fqName: b_2?, computedType: a0_2) = computedType
    }
}
