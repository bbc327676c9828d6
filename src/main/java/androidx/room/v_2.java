/*
 * Implements r2.d_2 and declares no members of its own.
 */
package androidx.room;

public final class v_2 implements r2.d_2 {
}
