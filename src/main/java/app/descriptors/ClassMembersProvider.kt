/*
 * Declares a source of a deserialized class's functions, properties, nested class names and
 * constructors, each returned as an untyped collection. It also provides a default implementation
 * that reports nothing.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.f
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

interface ClassMembersProvider {

    fun getFunctions(name: f, classDescriptor: DeserializedClassDescriptor): Collection<*>

    fun getProperties(classDescriptor: DeserializedClassDescriptor): Collection<*>

    /**
     * The descriptor is nullable here, unlike in the other methods, so implementations must accept
     * a null class.
     */
    fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor?): Collection<*>

    fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*>

    /**
     * Returns an empty list for every query whatever the arguments, including a null descriptor,
     * so callers can use it where no members should be reported.
     */
    object EmptyClassMembersProvider : ClassMembersProvider {
        override fun getFunctions(name: f, classDescriptor: DeserializedClassDescriptor): Collection<*> {
            // `emptyList<Nothing>()` satisfies `Collection<*>` because `Nothing` is a subtype of
            // every element type.
            return emptyList<Nothing>()
        }

        override fun getProperties(classDescriptor: DeserializedClassDescriptor): Collection<*> {
            return emptyList<Nothing>()
        }


        override fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor?): Collection<*> {
            return emptyList<Nothing>()
        }

        override fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*> {
            return emptyList<Nothing>()
        }
    }


}
