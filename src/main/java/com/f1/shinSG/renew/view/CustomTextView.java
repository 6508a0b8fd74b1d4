package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomTextView extends TextView {

    private int fontFlags = 0;
    private Typeface typeface = null;
    private List<String> fontNames = new ArrayList<String>();

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Removes the font's extra top and bottom padding so text boxes match the glyph bounds.
        setIncludeFontPadding(false);
        applyDefaultFont();
    }

    // 기본 폰트 적용 ( SDMyeongjoNeoa-dMd.otf.mp3 )
    private void applyDefaultFont() {
        typeface = null;

        // The asset name carries an .mp3 suffix and must match the file in assets exactly; a
        // missing asset makes createFromAsset throw during construction.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "SDMyeongjoNeoa-dMd.otf.mp3");

        setTypeface( typeface );
    }

    // Amiri 폰트 적용
    public void applyAmiriFont() {
        typeface = null;

        // A new Typeface is loaded on each call rather than reused.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "Amiri-Regular.ttf.mp3");

        setTypeface( typeface );
    }

    /** Sets the view's text in the app's default font (again, after another font was applied). */
    public void applyStyle() {
        applyDefaultFont();
    }

    /** An amount view starts at 0 until its list is counted. */
    public void init() {
        setText("0");
    }

}
