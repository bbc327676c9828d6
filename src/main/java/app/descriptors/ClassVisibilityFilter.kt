/*
 * Decides, one descriptor at a time, whether an entry of a deserialized class is visible. Two
 * stateless filters are offered: one accepts everything and one rejects by annotation.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

internal interface ClassVisibilityFilter {
    fun isVisible(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean

    object AcceptAllFilter : ClassVisibilityFilter {
        override fun isVisible(classDescriptor: DeserializedClassDescriptor, descriptor: i_2) = true
    }

    /**
     * Hides a descriptor exactly when its annotations' `R` call on
     * `ClassVisibilityAnnotations.excludedAnnotation` returns true. The class argument is ignored.
     */
    object NotAnnotatedFilter : ClassVisibilityFilter {
        override fun isVisible(classDescriptor: DeserializedClassDescriptor, descriptor: i_2) =
            !descriptor.annotations.R(ClassVisibilityAnnotations.excludedAnnotation)
    }
}
