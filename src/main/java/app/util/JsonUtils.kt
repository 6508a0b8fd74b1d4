/*
 * Reads JSON string arrays into lists, and writes nullable values as JSON null.
 */
package app.util

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.optNonEmptyStrings(name: String): List<String> {
    val array = optJSONArray(name) ?: return emptyList()
    // Empty entries are dropped here, while toStringList keeps them so its indexes match the
    // array.
    return List(array.length()) { array.optString(it, "") }.filter { it.isNotEmpty() }
}

/**
 * Storing JSONObject.NULL keeps the key present with a null value.
 */
fun JSONObject.putNullableInt(name: String, value: Int?): JSONObject =
    put(name, value ?: JSONObject.NULL)

fun JSONObject.putNullableString(name: String, value: String?): JSONObject =
    put(name, value ?: JSONObject.NULL)

fun JSONArray?.toStringList(): List<String> {
    if (this == null || this.length() == 0) {
        return emptyList()
    }

    val output = mutableListOf<String>()
    for (i in 0 until this.length()) {
        output.add(this.optString(i, ""))
    }

    return output
}
