/*
 * Pairs one stack trace element with a link to its caller's frame, so frames chain upward.
 */
package app.reflect;

public interface StackFrame {
    StackFrame getCallerFrame();

    StackTraceElement getStackTraceElement();
}
