package life.ongo.android.app.lib

import com.squareup.moshi.JsonQualifier

/**
 * Certain fields that get returned can be unit or an array of the unit type.
 * Use this annotation to convert any single item to an array of that item before
 * usage.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SingleToArray
