/*
 * Stand-in for the Kakao Link v1 SDK (renamed external.kakao, served by no registry): the members
 * the goods screen calls. A feed message is handed to KakaoTalk as a plain share Intent.
 */
package external.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

/** A feed message: its content and buttons. */
public class FeedTemplate {

    private final ShareContent content;
    private final List<ShareButton> buttons;

    private FeedTemplate(Builder b) {
        content = b.content;
        buttons = new ArrayList<ShareButton>(b.buttons);
    }

    public static Builder newBuilder(ShareContent content) {
        return new Builder(content);
    }

    public ShareContent getContent() {
        return content;
    }

    public List<ShareButton> getButtons() {
        return buttons;
    }

    public static class Builder {
        private final ShareContent content;
        private final List<ShareButton> buttons = new ArrayList<ShareButton>();

        Builder(ShareContent content) {
            this.content = content;
        }

        public Builder addButton(ShareButton button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
