/*
 * Holds one shared set of three Method references, named read, write and add, in the public
 * mutable static field cache, which starts null; EMPTY_CACHE is a preset instance with all three
 * null.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final AccessorMethods EMPTY_CACHE = new AccessorMethods(null, null, null);

    public static final class AccessorMethods {
        public final Method readMethod;
        public final Method writeMethod;
        public final Method addMethod;

        public AccessorMethods(Method readMethod, Method writeMethod, Method addMethod) {
            this.readMethod = readMethod;
            this.writeMethod = writeMethod;
            this.addMethod = addMethod;
        }
    }

    public static AccessorMethods cache;
}
