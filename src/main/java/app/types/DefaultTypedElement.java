package app.types;

import kotlin.reflect.jvm.internal.impl.types.v_2;

/**
 * Element that can be typed and also has a default type
 */
public interface DefaultTypedElement extends TypedElement {
    /**
     * Declared alongside the inherited getType(), so implementers must supply both types.
     */
    v_2 getDefaultType();
}
