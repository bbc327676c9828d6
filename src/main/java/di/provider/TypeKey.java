/*
 * Identity key that pairs a class with a qualifier annotation type for hash-based lookups. Keys
 * made through of use Unqualified, so all unqualified keys for one class are equal. equals and
 * hashCode both combine the type and the annotation type, and toString prints only the class name
 * when a key is unqualified.
 */
package di.provider;

import java.lang.annotation.Annotation;

public final class TypeKey<T> {

  /**
   * Marker that stands for "no qualifier"; only its class object is used.
   */
  public @interface Unqualified {}

  public final Class<? extends Annotation> annotationType;

  public final Class<T> type;

  @Override
  public final String toString() {
    if (annotationType == Unqualified.class) {
      return type.getName();
    }
    // Qualified keys are formatted through these helper calls instead of the bare class name.
    StringBuilder builder = android.support.v4.media.c_2.g("@");
    androidx.compose.animation.c_2.d(annotationType, builder, " ");
    return android.support.v4.media.a_2.c(type, builder);
  }

  public TypeKey(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  public static <T> TypeKey<T> of(Class<T> type) {
    return new TypeKey<>(Unqualified.class, type);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && TypeKey.class == o.getClass()) {
      TypeKey<?> other = (TypeKey<?>) o;
      if (!type.equals(other.type)) {
        return false;
      }
      return annotationType.equals(other.annotationType);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int typeHash = type.hashCode() * 31;
    return annotationType.hashCode() + typeHash;
  }
}
