/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.message.template;

/** The content of a feed message: title, image URL, link and description. */
public class ShareContent {

    private final String title;
    private final String imageUrl;
    private final LinkBuilder link;
    private final String description;

    private ShareContent(Builder b) {
        title = b.title;
        imageUrl = b.imageUrl;
        link = b.link;
        description = b.description;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkBuilder link) {
        return new Builder(title, imageUrl, link);
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LinkBuilder getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkBuilder link;
        private String description;

        Builder(String title, String imageUrl, LinkBuilder link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareContent build() {
            return new ShareContent(this);
        }
    }
}
