/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.message.template;

/** A button under a message: its title and link. */
public class ShareButton {

    private final String title;
    private final LinkBuilder link;

    public ShareButton(String title, LinkBuilder link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public LinkBuilder getLink() {
        return link;
    }
}
