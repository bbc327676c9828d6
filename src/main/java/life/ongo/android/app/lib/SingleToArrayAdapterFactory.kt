/*
 * Moshi calls create for each type and qualifier set. This factory answers only for List types
 * that carry SingleToArray, and it returns one null-safe adapter built from a list adapter and an
 * item adapter.
 */
package life.ongo.android.app.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads a list field marked @SingleToArray that the server sends either as an array or as a single
 * item (wrapped into a one-item list). Writes it as an array.
 */
object SingleToArrayAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // nextAnnotations gives null when SingleToArray is absent. Otherwise it gives the
        // remaining qualifiers, which both delegate adapters below receive.
        val rest = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
        // A SingleToArray field whose type is not a parameterized List gets no adapter from this
        // factory.
        if (type !is ParameterizedType || Types.getRawType(type) != List::class.java) return null
        val listAdapter = moshi.adapter<List<Any?>>(type, rest)
        val itemAdapter = moshi.adapter<Any?>(type.actualTypeArguments[0], rest)
        return object : JsonAdapter<List<Any?>>() {
            // For example, ["a","b"] reads as two items, while "a" reads as the one-item list
            // ["a"]. A JSON object becomes a one-item list of whatever the item adapter makes of
            // it.
            override fun fromJson(reader: JsonReader): List<Any?>? = when (reader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> listAdapter.fromJson(reader)
                JsonReader.Token.NULL -> reader.nextNull()
                else -> listOf(itemAdapter.fromJson(reader))
            }

            override fun toJson(writer: JsonWriter, value: List<Any?>?) = listAdapter.toJson(writer, value)
        }.nullSafe()
    }
}
