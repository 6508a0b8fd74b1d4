/*
 * Maps each standard event constant to the event name string held in value.
 */
package com.eldelia.tagworks.constants

enum class StandardEvent(val value: String) {
    PAGE_VIEW("PageView"),
    CLICK("Click"),
    SCROLL("Scroll"),
    DOWNLOAD("Download"),
    OUT_LINK("OutLink"),
    SEARCH("Search"),
    REFERRER("Referrer"),
    ERROR("Error"),
}
