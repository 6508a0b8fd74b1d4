/*
 * The kinds of event the app reports to the page. Each constant's value is the exact string that
 * is sent, so changing a value changes what the page receives.
 */
package app.jsbridge.params

/**
 * What happened; value is the eventType of JSEventCallback.
 */
enum class EventState(val value: String) {
    HOME("home"),
    LOGIN_SUCCESS("loginSuccess"),
    MESSAGE("message"),
    MESSAGE_TO_MAIN("messageToMain"),
    MESSAGE_TO_MAIN_LOGIN("messageToMainLogin"),
    MESSAGE_TO_PIP("messageToPIP"),
    MOVE("move"),
    PAUSE("pause"),
    RESUME("resume"),
    SHAKE("shake"),
    STARTED("started"),
    AUTH_NUM("authNum"),
}
