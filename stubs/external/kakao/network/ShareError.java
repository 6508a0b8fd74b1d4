/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.network;

/** Why a message could not be sent. */
public class ShareError {

    private final String message;

    public ShareError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ShareError{" + message + "}";
    }
}
