/*
 * Stand-in for the TagWorks SDK event builder (renamed SDK, not served): one event with a page
 * path, optional action/label/value and the builder's dimensions, pushed to TagWorks.
 */
package com.eldelia.tagworks.event

import com.eldelia.tagworks.BaseBuilder
import com.eldelia.tagworks.TagWorks
import com.eldelia.tagworks.data.Dimension
import com.eldelia.tagworks.data.Event

class CommonEventBuilder(
    tagWorks: TagWorks,
    private val eventKey: String,
    private val pagePath: String,
    private val action: String?,
    private val label: String?,
    private val value: String?
) : BaseBuilder(tagWorks) {

    override fun addDimensions(dimensions: ArrayList<Dimension>): CommonEventBuilder {
        cDimensions.addAll(dimensions)
        return this
    }

    override fun addDynamicDimension(dimensions: ArrayList<Dimension>): CommonEventBuilder {
        cDynamicDimensions.addAll(dimensions)
        return this
    }

    override fun dimension(index: Int, value: String): CommonEventBuilder {
        cDimensions.add(Dimension(index, value))
        return this
    }

    override fun push() {
        val event = Event(cDimensions, cDynamicDimensions)
        event.setEvent(eventKey)
        event.setCustomUserPath(pagePath)
        event.setEventParams("action", action)
        event.setEventParams("label", label)
        event.setEventParams("value", value)
        tagWorks.push(event)
    }
}
