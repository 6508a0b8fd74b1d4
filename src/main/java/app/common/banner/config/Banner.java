/*
 * The image host prefix is read once, when the class is first loaded, and stays fixed afterwards.
 */
package app.common.banner.config;

import com.F1.ShinSG.utils.AppUtils;

/** Where the legacy banners and push images are served: image paths without a host go under it. */
public final class Banner {

    private Banner() {
    }

    /** The wallet server's address with a closing "/" (set with the server settings). */
    public static final String Banner_Domain = AppUtils.getImageUrl("/");
}
