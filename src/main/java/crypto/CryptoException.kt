/*
 * Exception tagged with a CryptoErrorType; its message is always the type's name, such as
 * INVALID_DATA, and the cause is optional.
 */
package crypto

/** Kinds of failure of the app's secure storage, as the web app receives them. */
enum class CryptoErrorType { UNSUPPORTED, INVALID_STATE, INVALID_DATA, UNKNOWN }

class CryptoException(val type: CryptoErrorType, cause: Throwable? = null) : Exception(type.name, cause)
