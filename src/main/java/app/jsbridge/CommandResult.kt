package app.jsbridge

/**
 * Outcome passed to CommandCallback; Fail carries a numeric code that handlers turn into text.
 */
sealed class CommandResult {

    data object Success : CommandResult()

    data class Fail(val errorCode: Int, val errorDesc: String) : CommandResult()
}
