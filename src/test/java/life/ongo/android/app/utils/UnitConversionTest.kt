/*
 * Sets the unit system through PreferenceStore and reads the formatting straight from
 * UnitConversionUtil, which follows the stored choice without being told it. The application
 * context must be set first, since the store writes to the appPrefs preferences of OGApplication's
 * context.
 */
package life.ongo.android.app.utils

import android.app.Application
import android.content.Context
import life.ongo.android.app.OGApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferenceStore

/**
 * The unit setting (J41) and what the run screens show with it: distances switch from metres and
 * kilometres to feet and miles, paces from per kilometre to per mile, and the choice is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitConversionTest {
    @Test
    fun theStoredSystemDecidesDistancesAndPaces() {
        OGApplication.appContext = RuntimeEnvironment.getApplication()
        val store = PreferenceStore()

        store.setMeasurementSystem(UnitMeasurementSystem.Metric)
        // 999 m stays in metres; 5000 m crosses into kilometres and is shown with two decimals.
        assertEquals("999 m", UnitConversionUtil.formatDistance(999.0, false))
        assertEquals("5.00 km", UnitConversionUtil.formatDistance(5000.0, false))
        // 5000 m in 1500 s is 300 s per kilometre, shown as 05:00.
        assertEquals("05:00", UnitConversionUtil.formatPace(5000.0, 1500.0))

        store.setMeasurementSystem(UnitMeasurementSystem.Imperial)
        // The choice is stored by its enum name under unitSystem, and a new PreferenceStore reads
        // it back.
        assertEquals("Imperial", OGApplication.getAppContext().getSharedPreferences("appPrefs", Context.MODE_PRIVATE).getString("unitSystem", null))
        assertEquals(UnitMeasurementSystem.Imperial, PreferenceStore().measurementSystem)
        // 20 m is about 65.6 ft, rounded to 66.
        assertEquals("66 ft", UnitConversionUtil.formatDistance(20.0, false))
        assertEquals("3.11 mi", UnitConversionUtil.formatDistance(5000.0, false))
        // 5000 m is about 3.107 mi, so 1500 s gives about 482.8 s per mile, shown as 08:02.
        assertEquals("08:02", UnitConversionUtil.formatPace(5000.0, 1500.0))
        // Times of an hour or more gain an hours field: 3725 s is 1 h 2 min 5 s.
        assertEquals("1:02:05", UnitConversionUtil.formatElapsedTime(3725.0))
    }
}
