/*
 * Converts Kotlin values into org.json trees and back, and adds typed lookups on JSONObject.
 * Outbound, toJsonValue and toJsonValueLenient dispatch each value by type, recurse through the
 * list, map and pair builders, and pass other types to ParserRegistry.serialize. Inbound, the
 * reified helpers run the ParserRegistry deserializer for their type on nested objects, while the
 * jsonArray/jsonObject converters rebuild plain lists and maps.
 */
package co.ab180.airbridge.internal.network

import co.ab180.airbridge.internal.parser.ParserRegistry
import java.util.ArrayList
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * These values can be stored by JSONObject.put as they are, so nested JSONObject and JSONArray
 * pass through unchanged.
 */
private fun Any?.isJsonPrimitive(): Boolean = this is Number || this is Boolean || this is String || this is JSONObject || this is JSONArray

private fun Any?.isCharOrString(): Boolean = this is Char || this is CharSequence

/**
 * String is already a primitive, so it is returned as is; Char and other CharSequence types become
 * strings, and arrays, sets and lists are rebuilt recursively.
 */
private fun Any?.toJsonValue(): Any? {
    return when {
        isJsonPrimitive() -> this
        isCharOrString() -> toString()
        this is Array<*> -> toList().listToJsonArray()
        this is Set<*> -> toList().listToJsonArray()
        this is List<*> -> listToJsonArray()
        this is Map<*, *> -> mapToNonNullJsonObject()
        this is Pair<*, *> -> pairToJsonObject()
        // Other types go through the registered serializers
        else -> ParserRegistry.serialize(this)
    }
}

/**
 * Uses the same dispatch as toJsonValue, but nested collections go through the lenient builders,
 * maps through mapToJsonObject and pairs through pairToNonNullJsonObject.
 */
private fun Any?.toJsonValueLenient(): Any? {
    return when {
        isJsonPrimitive() -> this
        isCharOrString() -> toString()
        this is Array<*> -> toList().listToJsonArrayLenient()
        this is Set<*> -> toList().listToJsonArrayLenient()
        this is List<*> -> listToJsonArrayLenient()
        this is Map<*, *> -> mapToJsonObject()
        this is Pair<*, *> -> pairToNonNullJsonObject()
        else -> ParserRegistry.serialize(this)
    }
}

/**
 * Null elements are dropped, so listOf(1, null, "a") becomes [1,"a"] and later indexes shift down.
 */
internal fun List<*>.listToJsonArray(): JSONArray {
    val array = ExtendedJSONArray()
    forEach {
        if (it != null) {
            array.put(it.toJsonValue())
        }
    }
    return array
}

internal fun List<*>.listToJsonArrayLenient(): JSONArray {
    val array = ExtendedJSONArray()
    forEach {
        if (it == null) {
            return@forEach
        }
        array.put(it.toJsonValueLenient())
    }
    return array
}

internal fun Map<*, *>.mapToNonNullJsonObject(): JSONObject {
    val obj = ExtendedJSONObject()
    forEach {
        // Entries with a non-String key or a null value are skipped, so mapOf(1 to "x", "k" to
        // null) yields {}.
        if (it.key is String && it.value != null) {
            obj.put(it.key as String, it.value!!.toJsonValue())
        }
    }
    return obj
}

internal fun Map<*, *>.mapToJsonObject(): JSONObject {
    val obj = ExtendedJSONObject()
    forEach {
        if (it.key is String && it.value != null) {
            obj.put(it.key as String, it.value!!.toJsonValueLenient())
        }
    }
    return obj
}

internal fun Any.pairToJsonObject(): JSONObject {
    val obj = ExtendedJSONObject()
    val pair = this as? Pair<*, *>
    // A pair whose first value is not a String yields an empty object rather than an error.
    if (pair != null && pair.first is String) {
        obj.put("first", pair.first)
        obj.put("second", (pair.second as Any).toJsonValue())
    }
    return obj
}

internal fun Pair<*, *>.pairToNonNullJsonObject(): JSONObject {
    val obj = ExtendedJSONObject()
    if (first is String && second != null) {
        obj.put("first", first as String)
        obj.put("second", second!!.toJsonValueLenient())
    }
    return obj
}

/**
 * Any non-Number value, such as the string "5", gives null, and 5.9 is truncated to 5.
 */
internal fun JSONObject.optInteger(s: String): Int? {
    return optNumber(s)?.toInt()
}

internal fun JSONObject.optLong(s: String): Long? {
    return optNumber(s)?.toLong()
}

/**
 * Unlike the other lookups, this never returns null: a missing or non-numeric value becomes 0.0f.
 */
internal fun JSONObject.optFloat(s: String): Float {
    return optNumber(s)?.toFloat() ?: 0.0f
}

internal fun JSONObject.optNumber(s: String): Number? {
    return opt(s) as? Number
}

internal fun JSONObject.optBoolean(s: String): Boolean? {
    return opt(s) as? Boolean
}

internal fun JSONObject.optString(s: String): String? {
    return opt(s) as? String
}

/**
 * A missing or empty array gives null, and because the function is inline, that return exits
 * optArray itself.
 */
internal inline fun <reified T> JSONObject.optArray(name: String): List<T>? {
    return optJSONArray(name)?.let {
        if (it.length() == 0) {
            return null
        }
        ArrayList<T>().apply {
            for (i in 0 until it.length()) {
                // runCatching swallows failures for each element, so a non-object element, a
                // missing parser or a wrong result type is skipped while the rest still load.
                runCatching {
                    (it.getJSONObject(i) as? JSONObject)?.let { jsonObject ->
                        add(
                            ParserRegistry.getParser<T>()?.deserializer?.deserialize(jsonObject) as? T
                                ?: throw IllegalAccessException()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Handles elements the same way as optArray, but a missing or empty array gives an empty list
 * instead of null.
 */
internal inline fun <reified T> JSONObject.getArray(name: String): List<T> {
    return optJSONArray(name)?.let {
        if (it.length() == 0) {
            return emptyList()
        }
        ArrayList<T>().apply {
            for (i in 0 until it.length()) {
                runCatching {
                    (it.getJSONObject(i) as? JSONObject)?.let { jsonObject ->
                        add(
                            ParserRegistry.getParser<T>()?.deserializer?.deserialize(jsonObject) as? T
                                ?: throw IllegalAccessException()
                        )
                    }
                }
            }
        }
    } ?: emptyList()
}

/**
 * A missing key gives null, and an object with no registered parser, or whose result is not a T,
 * throws IllegalAccessException.
 */
@Throws(IllegalAccessException::class, JSONException::class)
internal inline fun <reified T> JSONObject.optObject(name: String): T? {
    return optJSONObject(name)?.let {
        ParserRegistry.getParser<T>()?.deserializer?.deserialize(it) as? T
            ?: throw IllegalAccessException()
    }
}

// Falls back to an empty value of the requested type when the key is missing
@Throws(IllegalAccessException::class, JSONException::class)
internal inline fun <reified T : Any> JSONObject.getObject(name: String): T {
    // Map and List are matched by exact class and become empty collections; any other T must
    // deserialize from an empty object, or this throws.
    return optObject<T?>(name)
        ?: if (T::class == Map::class) {
            JSONObject("{}").jsonObjectToNonNullMap() as T
        } else if (T::class == List::class) {
            JSONArray("[]").jsonArrayToNonNullList() as? T ?: throw IllegalAccessException()
        } else {
            ParserRegistry.getParser<T>()?.deserializer?.deserialize(JSONObject("{}")) as? T
                ?: throw IllegalAccessException()
        }
}

internal fun JSONObject.optMap(s: String): Map<String, Any?>? {
    return optJSONObject(s)?.jsonObjectToNonNullMap()
}

internal fun JSONArray.optValueAt(i: Int, lenient: Boolean): Any? {
    // isNull is true for JSONObject.NULL and for an out-of-range index, so lenient mode turns both
    // into Kotlin null.
    return if (lenient && isNull(i)) {
        null
    } else {
        opt(i)
    }
}

internal fun JSONObject.optValueOrNull(s: String, lenient: Boolean): Any? {
    return if (lenient && isNull(s)) {
        null
    } else {
        opt(s)
    }
}

/**
 * Nulls stay in place, so [1,null,[2]] becomes [1, null, [2]] and keeps its length.
 */
internal fun JSONArray.jsonArrayToList(): List<Any?> {
    val list = mutableListOf<Any?>()

    for (i in 0 until length()) {
        val value = optValueAt(i, lenient = true)
        list.add(
            when (value) {
                is JSONArray -> value.jsonArrayToList()
                is JSONObject -> value.jsonObjectToMap()
                else -> value
            }
        )
    }
    return list
}

/**
 * Drops nulls at every depth, so [1,null,[null,2]] becomes [1, [2]].
 */
internal fun JSONArray.jsonArrayToNonNullList(): List<Any?> {
    val list = mutableListOf<Any?>()

    for (i in 0 until length()) {
        val value = optValueAt(i, lenient = true)
        (when (value) {
            is JSONArray -> value.jsonArrayToNonNullList()
            is JSONObject -> value.jsonObjectToNonNullMap()
            else -> value
        })?.let { list.add(it) }
    }
    return list
}

internal fun JSONObject.jsonObjectToMap(): Map<String, Any?> {
    val mapped = mutableMapOf<String, Any?>()

    for (key in this.keys()) {
        val value = optValueOrNull(key, lenient = true)
        mapped[key] = when (value) {
            is JSONArray -> value.jsonArrayToList()
            is JSONObject -> value.jsonObjectToMap()
            else -> value
        }
    }
    return mapped
}

/**
 * Keys whose value is null are left out, so {"a":null,"b":1} becomes {b=1}.
 */
internal fun JSONObject.jsonObjectToNonNullMap(): Map<String, Any?> {
    val mapped = mutableMapOf<String, Any?>()

    for (key in this.keys()) {
        val value = optValueOrNull(key, lenient = true)
        (when (value) {
            is JSONArray -> value.jsonArrayToNonNullList()
            is JSONObject -> value.jsonObjectToNonNullMap()
            else -> value
        })?.let {
            mapped[key] = it
        }
    }
    return mapped
}
