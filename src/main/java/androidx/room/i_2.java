/*
 * Declares the single accessor getDelegate, which returns the r2.c_2 an implementation wraps.
 */
package androidx.room;

public interface i_2 {

    r2.c_2 getDelegate();
}
