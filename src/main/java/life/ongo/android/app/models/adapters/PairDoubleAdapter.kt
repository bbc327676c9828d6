/*
 * Encodes a Pair of Doubles as a two-element JSON array and decodes it back.
 */
package life.ongo.android.app.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PairDoubleAdapter {

    @ToJson
    fun toJson(pair: Pair<Double, Double>) = listOf(pair.first, pair.second)

    @FromJson
    fun fromJson(list: List<Double>): Pair<Double, Double> {
        // Any list shorter than two, e.g. [1.5], gives (0.0, 0.0); extra elements are ignored.
        return Pair(
            if (list.size >= 2) list.get(0) else 0.0,
            if (list.size >= 2) list.get(1) else 0.0
        )
    }
}
