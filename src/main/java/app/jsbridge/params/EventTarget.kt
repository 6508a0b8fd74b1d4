/*
 * Each value string is sent to the page as it is, so its spelling and case must match what the
 * page expects.
 */
package app.jsbridge.params

/**
 * Part of the page an event from the app is sent to; value is the eventName of JSEventCallback.
 */
enum class EventTarget(val value: String) {
    WEB_VIEW("WebView"),
    MENU("Menu"),
    FUNCTION_BAR("FunctionBar"),
    PIP("PIP"),
    MOTION("Motion"),
    SCREEN("Screen"),
    SMS("SMS"),
    PUSH("Push"),
}
