/*
 * Holds one event's data in two parts: a Bundle of string parameters and two Dimension lists, one
 * addressed by type plus index and a dynamic one addressed by string key. Each setter first
 * removes any entry at the same address and then appends, so a replaced dimension moves to the end
 * of its list. Lookups and removals each touch only the list that matches how the dimension is
 * addressed. The one exception is removeDimensionWithArrayIndex, which picks its list from the
 * global TagWorks dynamic-parameter flag.
 */
package com.eldelia.tagworks.data

import android.os.Bundle

import com.eldelia.tagworks.TagWorks

class DataBundle() {
    var dimensions: ArrayList<Dimension> = arrayListOf()
    var dynamicDimensions: ArrayList<Dimension> = arrayListOf()
    var dataBundle: Bundle = Bundle()

    companion object {
        const val EVENT_TAG_PARAM_PAGE_PATH = "EVENT_TAG_PARAM_PAGE_PATH"
        const val EVENT_TAG_NAME = "ELDELIA_EVENT_NAME"
        const val EVENT_TAG_PARAM_CUSTOM_PATH = "EVENT_TAG_PARAM_CUSTOM_PATH"
        const val EVENT_TAG_PARAM_TITLE = "EVENT_TAG_PARAM_TITLE"
        const val EVENT_TAG_PARAM_KEYWORD = "EVENT_TAG_PARAM_KEYWORD"
    }

    /**
     * Keeps a reference to the caller's Bundle, so putString and remove change that same object.
     */
    constructor(dataBundle: Bundle) : this() {
        this.dataBundle = dataBundle
    }

    /**
     * Copies only the parameter Bundle, as a shallow copy; both dimension lists of the new object
     * start empty.
     */
    constructor(bundle: DataBundle) : this() {
        dataBundle = Bundle(bundle.dataBundle)
    }

    fun isDimensionEmpty(): Boolean = (dimensions.isEmpty() && dynamicDimensions.isEmpty())
    fun isParameterEmpty(): Boolean = dataBundle.isEmpty

    fun parameterCount(): Int = dataBundle.size()
    fun dimensionsCount(): Int = dimensions.size + dynamicDimensions.size

    /**
     * The key is the index as text, so index 3 gets key "3"; the same index under the other type
     * is a separate entry.
     */
    fun setDimension(type: DimensionType, index: Int, value: String, numValue: Double) {
        val dimension = Dimension(type = type, index = index, key = index.toString(), value = value, numValue = numValue)
        removeDimension(type, index)
        dimensions.add(dimension)
    }

    fun setDimension(index: Int, doubleData: Double) {
        setDimension(Dimension(index, doubleData))
    }

    /**
     * Replaces by key alone, whatever the type or index of the incoming dimension.
     */
    fun setDynamicDimension(dimension: Dimension) {
        removeDynamicDimension(dimension.key)
        dynamicDimensions.add(dimension)
    }

    fun setDimension(index: Int, value: String) {
        setDimension(Dimension(index, value))
    }

    fun setDynamicDimension(key: String, d: Double) {
        removeDynamicDimension(key)
        dynamicDimensions.add(Dimension(key, d))
    }

    fun setDimension(dimension: Dimension) {
        removeDimension(dimension.type, dimension.index)
        dimensions.add(dimension)
    }

    fun setDynamicDimension(key: String, value: String) {
        removeDynamicDimension(key)
        dynamicDimensions.add(Dimension(key, value))
    }

    fun getDimension(key: String): Dimension? {
        return dynamicDimensions.firstOrNull { it.key == key }
    }

    fun getDimension(type: DimensionType, index: Int): Dimension? {
        return dimensions.firstOrNull { it.type == type && it.index == index }
    }

    /**
     * A missing entry gives -1, which getOrNull turns into null; a fact dimension returns its
     * number as text, so 2.5 gives "2.5".
     */
    fun getDimensionValue(type: DimensionType, index: Int): String? {
        dimensions.indexOfFirst { it.type == type && it.index == index }.let { dimensions.getOrNull(it)?.let { dimension ->
            return if(dimension.type == DimensionType.FACT_TYPE) dimension.numValue.toString()
            else dimension.value
        } ?: return null }
    }

    /**
     * Only the first match is removed.
     */
    fun removeDimension(type: DimensionType, index: Int) {
        val dimension = dimensions.firstOrNull { it.type == type && it.index == index }
        dimension?.let { dimensions.remove(it) }
    }

    fun removeAllDimension() {
        dimensions.clear()
        dynamicDimensions.clear()
    }

    /**
     * The index is a list position, not a dimension index, and a position outside the chosen list
     * throws IndexOutOfBoundsException.
     */
    fun removeDimensionWithArrayIndex(index: Int) {
        val array = if (TagWorks.instance.isUseDynamicParameter) dynamicDimensions else dimensions
        array.removeAt(index)
    }

    fun removeDynamicDimension(key: String) {
        val iterator = dynamicDimensions.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Removing through the iterator drops every entry with this key without a
            // ConcurrentModificationException.
            if (item.key == key) iterator.remove()
        }
    }

    fun putString(key: String, value: String?) {
        dataBundle.putString(key, value)
    }

    fun remove(key: String) {
        dataBundle.remove(key)
    }
}
