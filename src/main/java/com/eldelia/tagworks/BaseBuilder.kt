/*
 * Base for builders that collect dimensions and are finished with push. Each builder starts from
 * its own copy of the TagWorks common and dynamic dimension lists.
 */
package com.eldelia.tagworks

import com.eldelia.tagworks.data.Dimension

import java.util.ArrayList

import org.json.JSONException

abstract class BaseBuilder(protected val tagWorks: TagWorks) {
    protected val cDimensions: ArrayList<Dimension>
    protected val cDynamicDimensions: ArrayList<Dimension>
    abstract fun addDimensions(dimensions: ArrayList<Dimension>): BaseBuilder
    abstract fun addDynamicDimension(dimensions: ArrayList<Dimension>): BaseBuilder
    abstract fun dimension(index: Int, value: String): BaseBuilder

    @Throws(JSONException::class)
    abstract fun push()

    init {
        // These copies let a builder add entries without changing the shared TagWorks lists.
        cDimensions = ArrayList(tagWorks.commonDimensions)
        cDynamicDimensions = ArrayList(tagWorks.dynamicCommonDimensions)
    }
}
