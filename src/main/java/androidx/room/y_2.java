/*
 * Implements r2.f and declares no members of its own.
 */
package androidx.room;

public final class y_2 implements r2.f {
}
