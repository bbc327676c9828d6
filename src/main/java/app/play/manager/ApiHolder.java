/*
 * Declares an empty final class with no members or behaviour.
 */
package app.play.manager;

public final class ApiHolder {
}
