/*
 * Carries the three nullable string arguments of a measurements input screen and rebuilds them
 * from a navigation Bundle. fromBundle is the entry point: it checks each key in turn and fails on
 * the first absent one, while a key that is present with a null value is accepted. equals,
 * hashCode and toString compare, hash and print all three fields together.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class MeasurementsInputFragmentArgs(
    val measurementId: String?,
    val healthDataId: String?,
    val mode: String?
) : NavArgs {
    override fun toString(): String {
        return "MeasurementsInputFragmentArgs(" +
                "measurementId=" + measurementId +
                ", healthDataId=" + healthDataId +
                ", mode=" + mode +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeasurementsInputFragmentArgs

        if (measurementId != other.measurementId) return false
        if (healthDataId != other.healthDataId) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String gives 0, so a null field adds nothing; with all three
        // fields null the result is 31*(31*0+0)+0 = 0.
        var result = measurementId.hashCode()
        result = 31 * result + healthDataId.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsInputFragmentArgs {
            // Set before any read so the Bundle unpacks its contents with this class's loader.
            bundle.classLoader = MeasurementsInputFragmentArgs::class.java.classLoader
            // Only the key's presence is required here; its value may be null. A missing key stops
            // parsing with IllegalArgumentException before later keys are read.
            val __measurementId : String?
            if (bundle.containsKey("measurementId")) {
                __measurementId = bundle.getString("measurementId")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "measurementId" + "\" is missing and does not have an android:defaultValue")
            }
            val __healthDataId : String?
            if (bundle.containsKey("healthDataId")) {
                __healthDataId = bundle.getString("healthDataId")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "healthDataId" + "\" is missing and does not have an android:defaultValue")
            }
            val __mode : String?
            if (bundle.containsKey("mode")) {
                __mode = bundle.getString("mode")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "mode" + "\" is missing and does not have an android:defaultValue")
            }
            return MeasurementsInputFragmentArgs(__measurementId, __healthDataId, __mode)
        }

    }
}
