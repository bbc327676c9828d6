/*
 * Holds a run goal of distance, duration or none, and turns it into a display label and a 0-100
 * progress percentage. Distances in mi or km are converted to meters before formatting or
 * comparison, and duration is kept in seconds. newInstance builds a goal from minutes and a
 * case-insensitive type name, and the Parcel methods carry it between components.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import life.ongo.android.app.utils.UnitConversionUtil
import java.util.Locale
import kotlinx.serialization.Serializable
import logging.Logger

@Serializable
data class RunTrackerGoal(
	val type: RunTrackerGoalType,
	val durationSeconds: Int?,
	val distanceGoal: Double?,
	val distanceUnits: String?
) : Parcelable {
	fun goalLabel(): String {
		return when (type) {
			RunTrackerGoalType.None -> ""
			RunTrackerGoalType.Duration -> {
				// Floors to whole minutes, so 150 seconds gives 2.5 and shows as 2 minutes.
				val durationMinutes = (durationSeconds!! / 60.0)
				val durationMinutesRounded = Math.floor(durationMinutes)
				val durationMinutesFormatted = String.format("%.0f", durationMinutesRounded)
				"Goal: $durationMinutesFormatted minutes"
			}
			RunTrackerGoalType.Distance -> {
				val distanceMeters = distanceGoalMeters(distanceGoal!!, distanceUnits!!)
				val formattedDistance: String
				if (distanceUnits == "mi") {
					formattedDistance =
						UnitConversionUtil.formatImperialDistance(distanceMeters, false)
				} else if (distanceUnits == "km") {
					formattedDistance =
						UnitConversionUtil.formatMetricDistance(distanceMeters, false)
				} else {
					// Units other than mi or km give an empty label, the same as no goal.
					return ""
				}
				"Goal: $formattedDistance"
			}
		}
	}

	private fun distanceGoalMeters(distanceGoal: Double, distanceUnits: String): Double {
		// For 1 mile: 1 / 0.000189... gives 5280 feet, and dividing by 3.28084 gives about 1609.3
		// meters.
		return when (distanceUnits) {
			// miles -> feet (1 / 5280 miles per foot) -> meters (3.28084 feet per meter)
			"mi" -> distanceGoal / 0.0001893939393939394 / 3.28084
			"km" -> distanceGoal / 0.001
			else -> 0.0
		}
	}

	/**
	 * Returns -1 when there is no goal or a needed value is null. Otherwise it clamps to 0..100
	 * and truncates.
	 */
	fun goalPercentage(currentDuration: Int? = null, currentDistance: Double? = null): Int {
		val goalPercentage = when (type) {
			RunTrackerGoalType.None -> -1.0
			RunTrackerGoalType.Duration -> {
				if (currentDuration == null || durationSeconds == null) -1.0 else {
					// For example, 900 of 1800 seconds gives 50, and 2000 of 1800 is capped at
					// 100.
					Math.max(0.0, currentDuration / (durationSeconds.toDouble()) * 100)
						.coerceAtMost(100.0)
				}
			}
			RunTrackerGoalType.Distance -> {
				if (currentDistance == null || distanceGoal == null) -1.0 else {
					val distanceGoal = distanceGoal.run {
						when (distanceUnits) {
							// miles -> feet -> meters
							"mi" -> this / 0.0001893939393939394 / 3.28084
							"km" -> this / 0.001
							else -> this
						}
					}
					// currentDistance is compared in meters, so 2500 against a 5 km goal gives 50.
					Math.max(0.0, currentDistance / distanceGoal * 100).coerceAtMost(100.0)
				}
			}
		}

		return goalPercentage.toInt()
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(type.name)
		// Each nullable number follows a 0/1 presence flag, and createFromParcel reads them in
		// this same order.
		if (durationSeconds == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeInt(durationSeconds)
		}

		if (distanceGoal == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeDouble(distanceGoal)
		}
		out.writeString(distanceUnits)
	}

	companion object {
		fun newInstance(
			goalType: String,
			durationGoal: Double,
			distanceGoal: Double,
			distanceUnits: String
		): RunTrackerGoal {
			val runTrackerGoalType = try {
				// enum names are mixed case, so match them case-insensitively
				RunTrackerGoalType.values().first {
					it.name.uppercase(Locale.ROOT) == goalType.uppercase(Locale.ROOT)
				}
			} catch (ex: Exception) {
				Logger.error(ex)
				RunTrackerGoalType.None
			}
			// durationGoal is in minutes, so 30.5 becomes 1830 seconds.
			return RunTrackerGoal(
				type = runTrackerGoalType,
				durationSeconds = (durationGoal * 60).toInt(),
				distanceGoal = distanceGoal,
				distanceUnits = distanceUnits
			)

		}

		@JvmField
		val CREATOR = object : Parcelable.Creator<RunTrackerGoal> {
			override fun createFromParcel(parcel: Parcel) = RunTrackerGoal(
				type = RunTrackerGoalType.valueOf(parcel.readString()!!),
				durationSeconds = if (parcel.readInt() == 0) null else parcel.readInt(),
				distanceGoal = if (parcel.readInt() == 0) null else parcel.readDouble(),
				distanceUnits = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<RunTrackerGoal>(size)
		}
	}
}
