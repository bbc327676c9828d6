/*
 * Declares the "protected_and_package" visibility. Unlike the package one, its a() returns null
 * for u0_2.b_2.c and compares itself with equals instead of identity.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2

object ProtectedAndPackageVisibility : v0_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"
    override fun c(): v0_2 = u0_2.g_2.c
    override fun a(visibility: v0_2): Int? = when {
        this == visibility -> 0
        visibility === u0_2.b_2.c -> null
        visibility === u0_2.e_2.c || visibility === u0_2.f.c -> 1
        else -> -1
    }
}
