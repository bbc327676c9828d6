/*
 * Base contract for anything that reports its type as a v_2 through getType.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.v_2;

public interface TypedElement {
    v_2 getType();
}
