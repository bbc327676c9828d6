/*
 * Click handler that opens the measurement input screen, passing the measurement type's
 * identifier, the mode and the optional health data id as navigation arguments.
 */
package sessionsummary

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import navutil.NavOptionsFactory

class MeasurementClickListener(
    private val measurementType: OGMeasurementType,
    private val mode: String?,
    private val healthData: OGHealthData?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view throws here, because the controller is looked up from the clicked view.
        val controller = Navigation.findNavController(view!!)
        val bundle = Bundle().apply {
            putString("measurementId", measurementType.identifier)
            putString("mode", mode)
            // Stored as null when no health data was given.
            putString("healthDataId", healthData?.objectId)
        }
        controller.navigate(R.id.sessionSummaryMeasurementsInput, bundle, NavOptionsFactory.defaultOptions())
    }
}
