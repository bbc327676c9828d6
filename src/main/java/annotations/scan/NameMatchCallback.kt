package annotations.scan

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.u_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.l_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import source.AnnotationSource

// Sets the flag once an annotation equal to u_2.b is visited.
class NameMatchCallback(val found: Ref.BooleanRef) : l_2.c_2 {
    override fun b(annotation: b_2, source: AnnotationSource): l_2.a_2? {
        // The flag is only ever set to true, never cleared. Returning null skips the annotation's
        // arguments.
        if (annotation == u_2.b) found.element = true
        return null
    }
    override fun a() {}
}
