/*
 * Collects the parameters and dimensions of one tracking event and flattens them into a single
 * string of "key≡value" pairs separated by "∞". setEvent fills the standard fields, and the other
 * setters add parameters or dimensions. Then one of the two build methods serializes everything.
 * buildEventWithDimensions writes each dimension under a numbered key, and
 * buildEventWithDynamicDimensions writes the dimensions as one JSON object. If a non-empty web
 * event category is passed to the constructor, that string is emitted in place of all event
 * parameters.
 */
package com.eldelia.tagworks.data

import com.eldelia.tagworks.TagWorks
import com.eldelia.tagworks.constants.StandardEvent
import com.eldelia.tagworks.constants.StandardEventParams
import com.eldelia.tagworks.constants.StandardEventParams.APP_NAME
import com.eldelia.tagworks.constants.StandardEventParams.APP_VERSION
import com.eldelia.tagworks.constants.StandardEventParams.CLIENT_DATE
import com.eldelia.tagworks.constants.StandardEventParams.DEVICE_TYPE
import com.eldelia.tagworks.constants.StandardEventParams.TAG_EVENT_TYPE
import com.eldelia.tagworks.util.Logger
import com.eldelia.tagworks.util.isNotEmpty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class Event(
    val dimensions: ArrayList<Dimension> = arrayListOf(),
    private val dynamicDimensions: ArrayList<Dimension> = arrayListOf()
) : BaseEvent() {


    /**
     * A LinkedHashMap keeps insertion order, so pairs are serialized in the order they were first
     * set. Setting a key again replaces its value but keeps its original position.
     */
    private val eventParams: HashMap<String, String> = LinkedHashMap()

    private var webEventCategory: String? = null

    /**
     * A category set here is emitted as it stands by both build methods, and eventParams is then
     * ignored during serialization.
     */
    constructor(webEventCategory: String?) : this() {
        this.webEventCategory = webEventCategory
    }

    /**
     * Overwrites the five standard entries on each call. The timestamp is taken when setEvent
     * runs, not when the event is built.
     */
    fun setEvent(key: StandardEvent) {
        eventParams.put(TAG_EVENT_TYPE.value, key.value)
        eventParams.put(DEVICE_TYPE.value, "app")
        eventParams.put(APP_VERSION.value, TagWorks.instance.getAppVersion())
        eventParams.put(APP_NAME.value, TagWorks.instance.getAppName())
        eventParams.put(CLIENT_DATE.value, getCurrentUTCTime())
    }

    /**
     * 표준 이벤트 파라미터 세팅
     *
     * @param key   see {@link StandardEventParams}
     * @param value parameter value
     */
    fun setEventParams(key: StandardEventParams, value: String?) {
        // A null or empty value is skipped, so it cannot clear a value already stored under that
        // key.
        if (isNotEmpty(value)) eventParams.put(key.value, value!!)
    }

    fun setEvent(key: String) {
        eventParams.put(TAG_EVENT_TYPE.value, key)
        eventParams.put(DEVICE_TYPE.value, "app")
        eventParams.put(APP_VERSION.value, TagWorks.instance.getAppVersion())
        eventParams.put(APP_NAME.value, TagWorks.instance.getAppName())
        eventParams.put(CLIENT_DATE.value, getCurrentUTCTime())
    }

    /**
     * 표준 이벤트 파라미터 세팅
     *
     * @param value value
     */
    fun setEventParams(key: String, value: String?) {
        if (isNotEmpty(value)) eventParams.put(key,value!!)
    }

    private fun getCurrentUTCTime():String {
        val time = System.currentTimeMillis()
        val date = Date(time)

        // Formats with millisecond precision in UTC, and a literal "Z" is appended to mark the
        // zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        return formatter.format(date) + "Z"
    }


    /**
     * 커스텀 dimension 세팅하기
     *
     * @param index dimension index
     * @param value dimension value
     */
    fun setDimension(index: Int, value: String) {
        dimensions.add(Dimension(index, value))
    }

    /**
     * 커스텀 dimension 세팅하기
     *
     * @param dimensions see {@link Dimension}
     */

    fun setDimensions(dimensions: ArrayList<Dimension>) {
        this.dimensions.addAll(dimensions)
    }

    /**
     * 고유 방문자 id 지정
     *
     * @param key id
     */
    fun setVisitorId(key: String?) {
        if(isNotEmpty(key)) eventParams[StandardEventParams.VISITOR_ID.value] = key!!
    }

    /**
     * 사용자 이동 경로
     *
     * @param key value
     */
    fun setCustomUserPath(key: String?) {
        if(isNotEmpty(key)) eventParams.put(StandardEventParams.CUSTOM_USER_PATH.value,key!!)
    }

    /**
     * Writes fact dimensions under the DIMENSION_F prefix with their numeric value and all others
     * under DIMENSION with their string value. Dynamic dimensions are then numbered after the
     * indexed ones.
     */
    private fun serializeDimensions(): String {


        val builder = StringBuilder()

        if(dimensions.size > 1){
            // Sorts the public dimensions list in place, so callers see the reordered list
            // afterwards.
            dimensions.sortBy { it.index }
        }

        for (d in dimensions) {
            if (d.type == DimensionType.FACT_TYPE) {
                builder.append(StandardEventParams.DIMENSION_F.value)
                builder.append(d.index)
                builder.append("≡")
                builder.append(d.numValue)
            } else {
                builder.append(StandardEventParams.DIMENSION.value)
                builder.append(d.index)
                builder.append("≡")
                builder.append(d.value)
            }
            builder.append("∞")
        }

        // 끝 번호 찾기
        var i = 1
        // Dynamic numbering starts one past the last index after sorting. For example, indices 2
        // and 5 give the dynamic entries 6, 7 and so on. With no indexed dimensions, numbering
        // starts at 1.
        if (dimensions.isNotEmpty()) i += dimensions[dimensions.size - 1].index

        for (d in dynamicDimensions) {
            if (d.type == DimensionType.GENERAL_TYPE) {
                builder.append(StandardEventParams.DIMENSION.value)
                builder.append(i++)
                builder.append("≡")
                builder.append(d.value)
            } else {
                builder.append(StandardEventParams.DIMENSION_F.value)
                builder.append(i++)
                builder.append("≡")
                builder.append(d.numValue)
            }
            builder.append("∞")
        }

        return builder.toString()
    }

    private fun serializeDynamicDimension():String {

        val builder = StringBuilder()

        val stringMap = JSONObject()
        val numericMap = JSONObject()

        for (d in dynamicDimensions) {
            if (d.type == DimensionType.GENERAL_TYPE) {
                stringMap.put(d.key,d.value )
            } else {
                numericMap.put(d.key,d.numValue.toString() )
            }
        }

        // An indexed dimension overrides a dynamic one with the same key. The key is removed from
        // both maps first, so it ends up in only one of "st" or "nu", according to the indexed
        // dimension's type.
        for (d in dimensions) {
            if(stringMap.has(d.key) || numericMap.has(d.key)) {
                stringMap.remove(d.key)
                numericMap.remove(d.key)
            }
            if (d.type == DimensionType.GENERAL_TYPE) {
                stringMap.put(d.key,d.value )
            } else {
                numericMap.put(d.key,d.numValue.toString() )
            }
        }

        val json = JSONObject()
        json.put("st", stringMap)
        json.put("nu",numericMap)


        // Produces a single pair, D_DIMENSION≡{"st":{...},"nu":{...}}∞. Numeric values are stored
        // as strings.
        builder.append(StandardEventParams.D_DIMENSION.value)
        builder.append("≡")
        builder.append(json.toString())
        builder.append("∞")

        return builder.toString()
    }

    private fun serializeEventParams(): String {

        val builder = StringBuilder()

        for ((key, value) in eventParams) {
            builder.append(key)
            builder.append("≡")
            builder.append(value)
            builder.append("∞")
        }

        return builder.toString()
    }

    /**
     * Event Params
     * 시리얼라이징 (문자열로 변환하기)
     */
    fun addAppInfoSerializeEventParams(): String {

        // Builds device type, app version and app name independently of eventParams, using an
        // empty string when a value is null.
        val eventData = LinkedHashMap<String,String>()
        eventData.put(DEVICE_TYPE.value,"app")
        eventData.put(APP_VERSION.value,TagWorks.instance.getAppVersion() ?: "")
        eventData.put(APP_NAME.value,TagWorks.instance.getAppName() ?: "")

        val builder = StringBuilder()
        // The leading "∞" lets the result be appended directly after another serialized pair list.
        // The trailing separator is then deleted.
        builder.append("∞")
        for ((key, value) in eventData) {
            builder.append(key)
            builder.append("≡")
            builder.append(value)
            builder.append("∞")
        }
        // ∞ 제외
        builder.deleteCharAt(builder.length - 1)

        return builder.toString()
    }

    /**
     * Event Params
     * + Dimension
     * 시리얼라이징 (문자열로 변환하기)
     */
    fun buildEventWithDimensions(): String {

        // Returns an empty string when no parameters or dimensions of either kind have been set. A
        // web event category alone does not count.
        if (eventParams.isEmpty() && dimensions.isEmpty() && dynamicDimensions.isEmpty()) return ""

        val builder = StringBuilder()

        builder.append(
            if (webEventCategory.isNullOrEmpty()) serializeEventParams() else webEventCategory
        )
        // Each serialized piece ends with "∞". The deletion below removes the last character so
        // that no separator trails the result.
        builder.append(serializeDimensions())

        // ∞ 제외
        builder.deleteCharAt(builder.length - 1)

        Logger.i(TagWorks.instance.getTag(), "Event Params = $builder")


        return builder.toString()
    }

    fun buildEventWithDynamicDimensions(): String {

        if (eventParams.isEmpty() && dynamicDimensions.isEmpty() && dimensions.isEmpty()) return ""

        val builder = StringBuilder()

        builder.append(

            if (webEventCategory.isNullOrEmpty()) serializeEventParams() else webEventCategory
        )
        // Unlike the numbered form, this writes every dimension, indexed and dynamic, into the
        // single JSON pair. Its trailing "∞" is then removed.
        builder.append(serializeDynamicDimension())


        // ∞ 제외
        builder.deleteCharAt(builder.length - 1)

        Logger.i(TagWorks.instance.getTag(), "Event Params = $builder")

        return builder.toString()
    }

    /**
     * 이전에 세팅한 dimension 불러오기
     */
    fun getDimensionValue(type: DimensionType, idx: Int): String? {
        // Searches only the indexed dimensions, not the dynamic ones, and returns the first entry
        // whose index and type both match. A fact dimension yields its numeric value as text, and
        // null is returned when nothing matches.
        for (d in dimensions) {
            if (d.index == idx && d.type == type) {
                return if (d.type == DimensionType.FACT_TYPE) d.numValue.toString() else d.value
            }
        }
        return null
    }

}
