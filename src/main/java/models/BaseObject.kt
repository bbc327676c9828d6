/*
 * Adds a nullable item count to OGObject; it stays null until set.
 */
package models

import life.ongo.android.app.models.api.common.OGObject

/**
 * An OGObject that also counts the items it holds, as the home carousel card does.
 */
abstract class BaseObject : OGObject() {
    var itemCount: Int? = null
}
