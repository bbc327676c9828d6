/*
 * Each provider returns whatever the implementation supplies, so whether calls share one instance
 * or build new ones depends on its scoping.
 */
package app.ui

import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.viewmodels.SessionPreviewViewModel

/**
 * The application's dependency graph as OGApplication hands it out. AppComponent is the one
 * implementation; screens cast to it for its providers.
 */
interface OGComponent {
    fun sessionPreviewViewModel(): SessionPreviewViewModel

    fun runWorkoutDataRepository(): OGRunWorkoutDataRepository
}
