package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2

object PackageVisibility : v0_2("package", false) {
    override fun c(): v0_2 = u0_2.g_2.c

    override fun b(): String = "public/*package*/"

    /**
     * Gives 0 for this same visibility, 1 for the two listed ones, and -1 otherwise.
     */
    override fun a(visibility: v0_2): Int? = when {
        this === visibility -> 0
        visibility === u0_2.e_2.c || visibility === u0_2.f.c -> 1
        else -> -1
    }
}
