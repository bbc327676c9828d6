/*
 * Builds the member list of a function class: the plain and suspend function kinds each get one
 * descriptor from FunctionDescriptorFactory.Creator, flagged as suspend or not, while every other
 * kind gets an empty list.
 */
package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.s
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.k_2

class FunctionClassMemberScope(
        storageManager: k_2,
        containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    override fun h(): List<s> {
        val isSuspendFunction: Boolean

        // The cast of b to FunctionClassDescriptor throws ClassCastException if b is another
        // class. Only the Function and SuspendFunction kinds reach the factory call.
        when ((b as FunctionClassDescriptor).functionKind) {
            FunctionClassKind.Function -> {
                isSuspendFunction = false
            }

            FunctionClassKind.SuspendFunction -> {
                isSuspendFunction = true
            }

            else -> return emptyList()
        }

        return listOf(FunctionDescriptorFactory.Creator.create(b as FunctionClassDescriptor, isSuspendFunction))
    }
}
