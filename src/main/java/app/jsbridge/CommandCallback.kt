/*
 * Callback for a command whose result arrives after the call has returned; onResult receives the
 * CommandResult.
 */
package app.jsbridge

/**
 * Receives the outcome of a command that finishes later (e.g. an AppsFlyer event log).
 */
interface CommandCallback {
    fun onResult(result: CommandResult)
}
