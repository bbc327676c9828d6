/*
 * Declares a callback taking a j3.l_2 id and a boolean flag.
 */
package androidx.work.impl;

public interface d_2 {
    void a(j3.l_2 generationalId, boolean flag);
}
