/*
 * A TypedElement that also returns a descriptor of type d_2.
 */
package app.types;

public interface DescriptorTypedElement extends TypedElement {
    kotlin.reflect.jvm.internal.impl.descriptors.d_2 getDescriptor();
}
