/*
 * Keeps a session summary screen's state in LiveData fields, loading it from a session repository
 * and a health-data repository on the IO dispatcher. loadSessionSummary fills presenterState, and
 * loadMeasurementsPresenter fills measurementsState. The media and note methods read the current
 * presenter, call the repository, then publish a rebuilt SessionSummaryPresenter. These methods
 * return early until a presenter has been loaded. Measurement create and update run both loaders
 * again after saving, and each loader first publishes a loading marker: null for the presenter, an
 * empty map for measurements.
 */
package life.ongo.android.app.viewmodels

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.updateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.session_summary.EmptySummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.SessionDataRepository

class SessionSummaryViewModel(
    val sessionDataRepository: SessionDataRepository,
    val healthDataRepository: OGHealthDataRepository
) : ViewModel() {

    /**
     * Null means nothing has been loaded or a load is in progress. A session that is not found is
     * published as EmptySummaryPresenter.EMPTY instead.
     */
    val presenterState: MutableLiveData<SessionSummaryPresenter?> = MutableLiveData(null)
    /**
     * An empty map marks loading. Once loaded, it holds one entry per default measurement type,
     * with a null value when the session has no data of that type.
     */
    val measurementsState: MutableLiveData<Map<OGMeasurementType, OGHealthData?>> = MutableLiveData(emptyMap())
    val errorState: MutableLiveData<Any?> = MutableLiveData(null)

    fun addProgressMedia(fileType: String?, sessionCompleteId: String?, resourceUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {

            // With no presenter yet, nothing is uploaded, so media can only be added after
            // loadSessionSummary has finished.
            val presenter = presenterState.value ?: return@launch

            // fileType is required, and a null throws inside the coroutine.
            val healthData =
                healthDataRepository.createProgressResourceData(resourceUri, fileType!!, sessionCompleteId)

            // The current list is copied, so the published presenter is never mutated in place,
            // and the new item is appended at the end. If creation returned null, filterNotNull
            // drops it and the list is unchanged.
            val dieselData = ArrayList<OGHealthData?>()
            presenter.healthDataList?.let {
                dieselData.addAll(it)
            }
            dieselData.add(healthData)

            presenterState.updateValue(
                SessionSummaryPresenter(
                    session = presenter.session,
                    healthData = presenter.healthData,
                    healthDataList = dieselData.filterNotNull(),
                    presenter.measurementsData,
                    presenter.measurementTypes
                )
            )
        }
    }

    fun createMeasurementData(measurementType: OGMeasurementType, value: Double) {
        viewModelScope.launch(Dispatchers.IO) {

            // The session id is read before the loading marker is set, so it reflects whichever
            // presenter is current when the coroutine starts.
            val sessionCompleteId = this@SessionSummaryViewModel.presenterState.value?.session?.objectId
            // Indicate that a new value is being loaded
            this@SessionSummaryViewModel.measurementsState.updateValue(emptyMap())

            val healthData = healthDataRepository.createMeasurementData(measurementType, value, sessionCompleteId)

            // A Toast must be shown on the main thread. On either failure, measurementsState is
            // left as the empty loading map.
            if (healthData == null || sessionCompleteId == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(OGApplication.appContext, "Unable to save measurement", Toast.LENGTH_LONG).show()
                }
                return@launch
            }

            // Both views are refreshed, and reload = true bypasses the same-id guard in
            // loadSessionSummary so the presenter is fetched again.
            this@SessionSummaryViewModel.loadMeasurementsPresenter(sessionCompleteId)
            this@SessionSummaryViewModel.loadSessionSummary(sessionCompleteId, true)
        }
    }

    fun deleteProgressMedia(healthDataId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val presenter = this@SessionSummaryViewModel.presenterState.value ?: return@launch

            // The resource is removed through the repository before the local list is filtered.
            healthDataRepository.removeProgressResourceData(healthDataId)

            val dieselData = ArrayList<OGHealthData?>()
            presenter.healthDataList?.let {
                dieselData.addAll(it)
            }
            // Every entry whose objectId matches is removed. An entry with a null objectId never
            // matches.
            dieselData.removeAll { healthData -> healthData?.objectId == healthDataId }

            presenterState.updateValue(
                SessionSummaryPresenter(
                    session = presenter.session,
                    healthData = presenter.healthData,
                    healthDataList = dieselData.filterNotNull(),
                    presenter.measurementsData,
                    presenter.measurementTypes
                )
            )
        }
    }

    /**
     * The loading marker is set on the caller's thread before the coroutine starts. Inside it, a
     * null sessionCompleteId throws.
     */
    fun loadMeasurementsPresenter(sessionCompleteId: String?) {

        // Indicate that we're loading a new value
        this@SessionSummaryViewModel.measurementsState.updateValue(emptyMap())

        viewModelScope.launch(Dispatchers.IO) {
            // Sorting ascending by updatedAt means firstOrNull below picks the earliest-updated
            // entry of each type. For example, two weight entries updated at times 1 and 2 yield
            // the one at time 1.
            val measurementsData = healthDataRepository.seriesFromSessionComplete(sessionCompleteId!!)
                ?.sortedBy { data -> data.updatedAt } ?: emptyList()

            val defaultMeasurementTypes = healthDataRepository.defaultMeasurementTypes() ?: emptyList()
            val measurements = defaultMeasurementTypes.map { measurementType ->
                val measurementData = measurementsData.firstOrNull { data ->
                    data.type == measurementType.identifier
                }

                // If a type appears twice in the defaults, toMap keeps the last pair for that
                // type.
                measurementType to measurementData
            }.toMap()

            measurementsState.updateValue(measurements)
        }
    }

    /**
     * Pass reload = true to refetch even when the same session is already shown.
     */
    fun loadSessionSummary(sessionCompleteId: String, reload: Boolean) {

        // Do nothing if the presenter already has this value
        if (this.presenterState.value?.session?.objectId == sessionCompleteId && !reload) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            // Indicate that we're loading a new value
            this@SessionSummaryViewModel.presenterState.updateValue(null)

            val sessionCompleteData = sessionDataRepository.getSessionSummary(sessionCompleteId)

            val healthDataSeries = this@SessionSummaryViewModel.healthDataRepository
                ?.seriesFromSessionComplete(sessionCompleteId) ?: emptyList()

            val allMeasurementTypes = this@SessionSummaryViewModel.healthDataRepository
                .defaultMeasurementTypes()

            // Only the first note in the series is kept. Progress media and measurements are
            // selected by their type strings.
            val note = healthDataSeries.firstOrNull { healthData -> healthData.type == "journal.note" }
            val progressMedia = healthDataSeries.filter { healthData -> healthData.type == "journal.media.progress" }
            // Only these four measurement types count toward the summary's measurementsData, in
            // ascending updatedAt order.
            val measurementData = healthDataSeries
                .filter { healthData ->
                    when (healthData.type) {
                        "measurement.body.circumference.bicep",
                        "measurement.body.circumference.chest",
                        "measurement.body.circumference.waist",
                        "measurement.body.weight" -> true
                        else -> false
                    }
                }
                .sortedBy { healthData -> healthData.updatedAt }

            // A missing session still publishes a non-null presenter, so observers can tell "not
            // found" apart from "loading".
            val presenter: SessionSummaryPresenter =
                if (sessionCompleteData != null)
                    SessionSummaryPresenter(
                        session = sessionCompleteData,
                        healthData = note,
                        healthDataList = progressMedia,
                        measurementsData = measurementData,
                        measurementTypes = allMeasurementTypes
                    )
                else
                    EmptySummaryPresenter.EMPTY

            this@SessionSummaryViewModel.presenterState.updateValue(presenter)
        }
    }

    fun setNotesForCurrentSummary(notes: String?) {
        viewModelScope.launch(Dispatchers.IO) {

            val presenter = this@SessionSummaryViewModel.presenterState.value ?: return@launch

            // A note needs the session's objectId as its reference, so the method stops when it is
            // absent.
            val id = presenter.session?.objectId ?: return@launch

            // A note is created when no note content exists yet, and updated otherwise. A null
            // notes argument throws in either branch.
            val healthData =
                if (presenter.healthData?.content?.note == null) {
                    healthDataRepository.createNote(notes!!, refObjectId = id)
                } else {
                    healthDataRepository.updateNote(presenter.healthData, notes!!)
                }

            // Only healthData is replaced with the returned note. Media and measurement fields are
            // carried over from the current presenter.
            this@SessionSummaryViewModel.presenterState.updateValue(
                SessionSummaryPresenter(
                    session = presenter.session,
                    healthData = healthData,
                    presenter.healthDataList,
                    presenter.measurementsData,
                    presenter.measurementTypes
                )
            )
        }
    }

    fun updateMeasurementData(data: OGHealthData?, value: Double) {

        viewModelScope.launch(Dispatchers.IO) {

            val sessionCompleteId = this@SessionSummaryViewModel.presenterState.value?.session?.objectId
            // Indicate that a new value is being loaded
            this@SessionSummaryViewModel.measurementsState.updateValue(emptyMap())

            // A null data argument throws here, after the loading marker has already been
            // published.
            val healthData = healthDataRepository.updateMeasurementData(data!!, value)

            if (healthData == null || sessionCompleteId == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(OGApplication.appContext, "Unable to update measurement", Toast.LENGTH_LONG).show()
                }
                return@launch
            }

            // Same refresh sequence as createMeasurementData, forcing a reload of the summary.
            this@SessionSummaryViewModel.loadMeasurementsPresenter(sessionCompleteId)
            this@SessionSummaryViewModel.loadSessionSummary(sessionCompleteId, true)
        }
    }
}
