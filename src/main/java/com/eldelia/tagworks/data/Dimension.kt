/*
 * Describes one custom dimension: GENERAL_TYPE carries a string in value and FACT_TYPE a number in
 * numValue. An index-based dimension has its key set to the index as text, and a key-based one
 * keeps index -1.
 */
package com.eldelia.tagworks.data

data class Dimension(val type: DimensionType,
                     val index: Int = -1,
                     val key: String,
                     var value: String = "",
                     var numValue: Double = 0.0) {
    constructor(index: Int, numValue: Double) : this(type = DimensionType.FACT_TYPE, index = index, key = index.toString(), value = "", numValue = numValue)
    constructor(index: Int, value: String) : this(type = DimensionType.GENERAL_TYPE, index = index, key = index.toString(), value = value, numValue = 0.0)
    constructor(type: DimensionType, index: Int, value: String, numValue: Double) : this(type = type, index = index, key = index.toString(), value = value, numValue = numValue)

    constructor(key: String, numValue: Double) : this(type = DimensionType.FACT_TYPE, index = -1, key = key, value = "", numValue = numValue)
    constructor(key: String, value: String) : this(type = DimensionType.GENERAL_TYPE, index = -1, key = key, value = value, numValue = 0.0)
}
