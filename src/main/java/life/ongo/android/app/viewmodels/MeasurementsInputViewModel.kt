/*
 * Loads health data and measurement types from the repository for measurement input. Types are
 * cached in memory, so repeated lookups can skip the repository.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.repositories.OGHealthDataRepository

class MeasurementsInputViewModel(
    private val healthDataRepository: OGHealthDataRepository
) : ViewModel(){

    var healthData: OGHealthData? = null

    suspend fun loadHealthData(measurementId: String) {
        // The field is cleared first, so anything reading it during the suspended load sees null
        // rather than the previous measurement's data.
        healthData = null
        healthData = healthDataRepository.getMeasurementData(measurementId)
    }

    /**
     * Entries are keyed by the loaded type's own identifier rather than the requested id. The
     * concurrent map allows overlapping flow collections.
     */
    private var measurementTypes = ConcurrentHashMap<String, OGMeasurementType>()

    fun loadMeasurementType(measurementId: String): Flow<OGMeasurementType?> {
        return flow {
            // This is a cache hit only if an earlier result's identifier equals measurementId.
            // Otherwise each collection of this cold flow calls the repository again.
            val cachedValue = measurementTypes[measurementId]
            if (cachedValue != null) {
                emit(cachedValue)
            } else {
                val newValue = healthDataRepository.loadMeasurementType(measurementId)
                // A null type, or one with a null identifier, is still emitted but is never
                // cached.
                newValue?.identifier?.let { newValue?.let { it1 -> measurementTypes.put(it, it1) } }
                emit(newValue)
            }
        }
    }
}
