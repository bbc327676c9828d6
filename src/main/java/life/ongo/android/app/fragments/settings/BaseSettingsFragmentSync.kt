/*
 * Adds a suspending shortcut that runs the fragment's syncManager in OGSyncMode.Minimal.
 */
package life.ongo.android.app.fragments.settings

import life.ongo.android.app.models.api.sync.OGSyncMode

internal suspend fun BaseSettingsFragment.syncMinimal() = syncManager.sync(
    mode = OGSyncMode.Minimal
)
