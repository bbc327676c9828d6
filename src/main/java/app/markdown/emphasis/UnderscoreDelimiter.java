/*
 * Emphasis delimiter handler for '_', inheriting all matching and node-building behavior from
 * EmphasisDelimiter.
 */
package app.markdown.emphasis;

public final class UnderscoreDelimiter extends EmphasisDelimiter {
    public UnderscoreDelimiter() {
        super('_');
    }
}
