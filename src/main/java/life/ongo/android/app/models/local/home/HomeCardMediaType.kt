/*
 * Enumerates the three media kinds a HomeCardPresenter can carry in its mediaType.
 */
package life.ongo.android.app.models.local.home

enum class HomeCardMediaType {
    CURRENT_PROGRAM_CAROUSEL,
    IMAGE,
    CUSTOM,
}
