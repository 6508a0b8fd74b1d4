/*
 * Lets a String property take any JSON value on decoding by storing that value's JSON text.
 */
package app.jsbridge.params

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Encoding is left unchanged, so decoded {"a":1} is held as the text {"a":1} and is written back
 * as a quoted string, not an object.
 */
object JsonStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    /**
     * 把收到的任意JSON元素转成以其JSON文本为内容的字符串
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())
}
