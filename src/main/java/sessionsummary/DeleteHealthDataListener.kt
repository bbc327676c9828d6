/*
 * Dialog button handler that, for any button, passes the health data's objectId to the holder's
 * listener when one is set.
 */
package sessionsummary

import android.content.DialogInterface
import life.ongo.android.app.models.api.health.OGHealthData

class DeleteHealthDataListener(
    private val owner: HealthDataHolder,
    private val healthData: OGHealthData
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.listener?.showTitle(healthData.objectId)
    }
}
