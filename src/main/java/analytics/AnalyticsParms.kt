package analytics

/** Event properties for the analytics facade (k_2.C): the given pairs as a map. */
fun AnalyticsParms(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
