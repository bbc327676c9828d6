/*
 * Typed element built from one v_2 with a null second argument, whose toString joins "{Transient}
 * : " and getType() through c_2.g and append.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.v_2;

public final class TransientType extends AbstractTypedElement {

    public TransientType(v_2 transientTypeBase) {
        super(transientTypeBase, null);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.c_2.g("{Transient} : ").append(getType()).toString();
    }
}
