/*
 * Implements r2.b_2 and declares no members of its own.
 */
package androidx.room;

public final class u_2 implements r2.b_2 {
}
