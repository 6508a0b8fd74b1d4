/*
 * Stand-in for the TagWorks analytics SDK configuration (renamed SDK, not served): collector
 * address, site id and the dispatch settings that TagWorks follows.
 */
package com.eldelia.tagworks

class TagWorksConfig private constructor(builder: Builder) {
    val baseUrl: String = builder.baseUrl
    val siteId: String = builder.siteId
    val isUseIntervals: Boolean = builder.isUseIntervals
    val dispatchIntervalSeconds: Int = builder.dispatchIntervalSeconds
    val sessionTimeoutMillis: Long = builder.sessionTimeoutMillis
    val isManualDispatch: Boolean = builder.isManualDispatch
    val isUseDynamicParameter: Boolean = builder.isUseDynamicParameter

    class Builder {
        internal var baseUrl = ""
        internal var siteId = ""
        internal var isUseIntervals = false
        internal var dispatchIntervalSeconds = 0
        internal var sessionTimeoutMillis = 0L
        internal var isManualDispatch = false
        internal var isUseDynamicParameter = false

        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun setSiteId(siteId: String) = apply { this.siteId = siteId }
        fun setIsUseIntervals(use: Boolean) = apply { this.isUseIntervals = use }
        fun setDispatchIntervalWithSeconds(seconds: Int) = apply { this.dispatchIntervalSeconds = seconds }
        fun setSessionTimeOutWithMilliSeconds(millis: Long) = apply { this.sessionTimeoutMillis = millis }
        fun setManualDispatch(manual: Boolean) = apply { this.isManualDispatch = manual }
        fun setIsUseDynamicParameter(use: Boolean) = apply { this.isUseDynamicParameter = use }
        fun build() = TagWorksConfig(this)
    }
}
