/*
 * logEvent wraps its event fields in a new CommonEventBuilder bound to the TagWorks singleton and
 * returns it for further configuration.
 */
package com.eldelia.tagworks

import com.eldelia.tagworks.event.CommonEventBuilder

object EventPushBuilder {
    fun logEvent(
        eventKey: String,
        pagePath: String,
        action: String?,
        label: String?,
        value: String?
    ): CommonEventBuilder {
        return CommonEventBuilder(
            TagWorks.getInstance(), eventKey, pagePath, action, label, value
        )
    }
}
