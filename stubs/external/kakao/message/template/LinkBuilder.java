/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.message.template;

/** A link of a message: web / mobile web URLs and the app's execution parameters. */
public class LinkBuilder {

    private final String webUrl;
    private final String mobileWebUrl;
    private final String androidExecutionParams;
    private final String iosExecutionParams;

    private LinkBuilder(Builder b) {
        webUrl = b.webUrl;
        mobileWebUrl = b.mobileWebUrl;
        androidExecutionParams = b.androidExecutionParams;
        iosExecutionParams = b.iosExecutionParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMobileWebUrl() {
        return mobileWebUrl;
    }

    public String getAndroidExecutionParams() {
        return androidExecutionParams;
    }

    public String getIosExecutionParams() {
        return iosExecutionParams;
    }

    public static class Builder {
        private String webUrl;
        private String mobileWebUrl;
        private String androidExecutionParams;
        private String iosExecutionParams;

        public Builder setWebUrl(String url) {
            webUrl = url;
            return this;
        }

        public Builder setMobileWebUrl(String url) {
            mobileWebUrl = url;
            return this;
        }

        public Builder setAndroidExecutionParams(String params) {
            androidExecutionParams = params;
            return this;
        }

        public Builder setIosExecutionParams(String params) {
            iosExecutionParams = params;
            return this;
        }

        public LinkBuilder build() {
            return new LinkBuilder(this);
        }
    }
}
