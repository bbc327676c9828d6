/*
 * Implementations decide how the feedback is produced; the method takes no arguments and returns
 * nothing.
 */
package haptic

/** Gives one haptic feedback; ViewHapticTrigger does it on a view. */
interface HapticTrigger {
    fun performHaptic()
}
