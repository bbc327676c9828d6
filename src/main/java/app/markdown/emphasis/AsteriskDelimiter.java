/*
 * Emphasis delimiter handler for '*', inheriting all matching and node-building behavior from
 * EmphasisDelimiter.
 */
package app.markdown.emphasis;

public final class AsteriskDelimiter extends EmphasisDelimiter {
    public AsteriskDelimiter() {
        super('*');
    }
}
