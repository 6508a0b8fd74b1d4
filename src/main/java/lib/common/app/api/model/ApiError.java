/*
 * Mutable holder that ApiService builds from the error callback's errorCode and message.
 */
package lib.common.app.api.model;

/**
 * A failed legacy API call: the server's message ("" when none came) and its result code.
 */
public class ApiError {
	public String message;
	public int code;

	public ApiError(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
