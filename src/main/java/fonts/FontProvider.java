/*
 * Resolves Lottie Font descriptions to Android Typefaces, loading them from the asset folder and
 * caching at two levels. getTypeface first checks a cache keyed by family and style. On a miss it
 * calls loadTypeface, which reuses a per-family base typeface or loads fonts/<family><extension>
 * from assets, and applyStyle then derives the bold or italic variant. The asset manager comes
 * from the view passed as the drawable callback, so a callback that is not a View leaves it null.
 */
package fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;

public class FontProvider {

    /**
     * Reused as the lookup key on each getTypeface call.
     */
    private final MutablePair<String> fontKeyCache = new MutablePair<>();
    private final Map typefaces = new HashMap();
    private final Map fontCache = new HashMap();
    private final AssetManager assets;  // Initialize assets from context
    /**
     * Changed through setFontExtension; families already in fontCache keep their loaded typeface.
     */
    private String fontExtension = ".ttf";

    public FontProvider(Drawable.Callback callback, FontAssetDelegate delegate) {
        AssetManager assets = null;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
        } else {
            Context context = ((View) callback).getContext();
            assets = context.getAssets();
        }
        this.assets = assets;
    }

    public void setCallback(FontAssetDelegate delegate) {
    }

    public void setFontExtension(String extension) {
        this.fontExtension = extension;
    }

    private Typeface loadTypeface(Font font) {
        String fontFamily = font.getFamily();
        Typeface cachedTypeface = (Typeface) fontCache.get(fontFamily);

        if (cachedTypeface != null) return cachedTypeface;

        font.getStyle();
        font.getName();

        // A typeface supplied with the font is returned without caching it
        if (font.getTypeface() != null) {
            return font.getTypeface();
        }

        // For example, family Sans with the default extension loads fonts/Sans.ttf.
        Typeface typeface = Typeface.createFromAsset(assets, "fonts/" + fontFamily + fontExtension);

        fontCache.put(fontFamily, typeface);

        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Style is matched by substring, so for example both Bold Italic and SemiBoldItalic give
        // BOLD_ITALIC.
        boolean hasBoldStyle = style.contains("Bold");
        boolean hasItalicStyle = style.contains("Italic");
        int styleType;

        if (hasBoldStyle && hasItalicStyle) {
            styleType = Typeface.BOLD_ITALIC;
        } else if (hasBoldStyle) {
            styleType = Typeface.BOLD;
        } else if (hasItalicStyle) {
            styleType = Typeface.ITALIC;
        } else {
            styleType = Typeface.NORMAL;
        }

        // Typeface.create is called only when the loaded style differs from the one wanted.
        return (typeface.getStyle() == styleType) ? typeface : Typeface.create(typeface, styleType);
    }

    public Typeface getTypeface(Font font) {
        fontKeyCache.set(font.getFamily(),font.getStyle());
        Typeface typeface = (Typeface) typefaces.get(fontKeyCache);
        if (typeface != null) return typeface;

        Typeface normalTypeface = loadTypeface(font);
        typeface = applyStyle(normalTypeface, font.getStyle());
        typefaces.put(fontKeyCache, typeface);
        return typeface;
    }
}
