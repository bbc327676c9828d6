package life.ongo.android.app.models.api.common

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import java.util.UUID
import org.threeten.bp.ZonedDateTime

/**
 * A base model for API objects identified by an object id.
 */

abstract class OGObject {
  companion object {
    /**
     * Items match on objectId; contents also compare updatedAt, deleted and hidden, so an edited
     * object counts as a content change.
     */
    val diff_callback = object : DiffUtil.ItemCallback<OGObject>() {
      override fun areItemsTheSame(oldItem: OGObject, newItem: OGObject): Boolean {
        return oldItem.objectId == newItem.objectId
      }

      override fun areContentsTheSame(oldItem: OGObject, newItem: OGObject): Boolean {
        return oldItem.objectId == newItem.objectId &&
          oldItem.updatedAt == newItem.updatedAt &&
          oldItem.deleted == newItem.deleted &&
          oldItem.hidden == newItem.hidden
      }
    }
  }

  @Json(name = "_id")
  var objectId: String = UUID.randomUUID().toString()

  var createdAt: ZonedDateTime = ZonedDateTime.now()
  /**
   * This starts equal to createdAt, so wasEdited() is false at first.
   */
  var updatedAt: ZonedDateTime = createdAt
  var deleted: Boolean? = false
  var hidden: Boolean? = false
  var syncTime: ZonedDateTime? = null

  fun wasEdited(): Boolean = updatedAt > createdAt

  override fun equals(other: Any?): Boolean {
    if (other is OGObject) {
      return this.objectId == other.objectId
    } else {
      return false
    }
  }

  /**
   * The hash follows the mutable objectId, so changing it inside a hash set or map loses the
   * entry.
   */
  override fun hashCode(): Int = objectId.hashCode()
}
