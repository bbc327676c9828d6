package error.types

import kotlin.reflect.jvm.internal.impl.builtins.c_2
import kotlin.reflect.jvm.internal.impl.builtins.i_2
import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.n0_2
import kotlin.reflect.jvm.internal.impl.types.v_2

/**
 * For all error types the constructor is an instance of this class
 * [errorKind] kind of this error type
 * [formatArgs] particular data for this error type
 */
public class ErrorTypeConstructor(
        val errorKind: ErrorTypeKind,
        vararg val formatArgs: String
) : n0_2 {
    /**
     * Formats the kind's debug message with formatArgs first, then wraps that result in the shared
     * ERROR_TYPE debug text; the argument count must match the message's placeholders.
     */
    val text: String = ErrorEntity.ERROR_TYPE.debugText.format(errorKind.debugMessage.format(*formatArgs))

    /**
     * Error types take no type parameters and have no supertypes.
     */
    override fun getParameters(): List<p0_2> = listOf()

    override fun e(): Collection<v_2> = listOf()

    /**
     * Every instance returns the same shared error classifier.
     */
    override fun a(): f = ErrorDescriptors.errorClassifier

    override fun c(): Boolean = false

    override fun p(): i_2 = c_2.f

    override fun toString(): String = text
}
