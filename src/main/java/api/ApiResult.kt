/*
 * Sealed result of a server call; because Error extends Failure, a check for Failure also matches
 * Error.
 */
package api

/**
 * Outcome of a server call: Success with its data, or Failure with the exception; Error is the
 * failure that the repository's safe call wraps around any thrown exception.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    open class Failure(val exception: Exception) : ApiResult<Nothing>()

    class Error(exception: Exception) : Failure(exception)
}
