/*
 * Schedules deletion of a profile item from a dialog click. The item's object id and sync type
 * value are packed into work input data, and a one-time OGProfileItemDeleteWorker is enqueued with
 * WorkManager that runs only once the device has a network connection.
 */
package life.ongo.android.app.fragments.profile

import android.content.Context
import android.content.DialogInterface
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.workers.OGProfileItemDeleteWorker

class DeleteItemClickListener(
  val item: OGObject?,
  val type: OGSyncType,
  private val context: Context
) :
  DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface?, i: Int) {

    // A null item gives a null objectId, and that null is still put into the input data.
    val objectId = item?.objectId

    val data = workDataOf(
      "objectId" to objectId,
      "type" to type.value
    )

    val constraints = Constraints.Builder()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()

    val request = OneTimeWorkRequestBuilder<OGProfileItemDeleteWorker>()
      .setConstraints(constraints)
      .setInputData(data)
      .build()

    WorkManager
      .getInstance(context)
      .enqueue(request)
  }
}
