/*
 * Holds typed, final references to the views of a barcode screen, so code can reach each view as a
 * field rather than finding it by id. Being abstract, it is only created through a subclass, which
 * passes the views to the protected constructor. That constructor hands the binding component,
 * root view and local field count to ViewDataBinding, then stores each view argument in the field
 * of the same name. No variables or bindings are declared here, so the class carries no state
 * beyond these references.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.renew.view.KittProgressbar;

/**
 * The fields are public and final, so they are set once in the constructor and can be read, but
 * never reassigned, by users of the binding.
 */
public abstract class BarcodeScreenBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageView logo;
    /**
     * Typed as KittProgressbar, so callers reach that class's own methods without a cast.
     */
    public final KittProgressbar progressIndicator;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    /**
     * A second ConstraintLayout besides root; in the constructor it sits between linearLayout3 and
     * linearLayout4, so argument order matters when building it.
     */
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * Typed as plain View, so any kind of view can fill this slot.
     */
    public final View separator;
    public final WebView webView;
    /**
     * Arguments are positional and many share a type, so passing two ImageViews or two
     * LinearLayouts in swapped order still compiles but binds each field to the wrong view.
     */
    protected BarcodeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, ImageView logo, KittProgressbar progressIndicator
        , ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4
        , ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8
        , ImageView imageView9, ImageView imageView10, LinearLayout linearLayout1, LinearLayout linearLayout2
        , LinearLayout linearLayout3, ConstraintLayout constraintLayout, LinearLayout linearLayout4, LinearLayout linearLayout5
        , LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9
        , LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12
        , TextView textView1, TextView textView2, TextView textView3, TextView textView4
        , TextView textView5, TextView textView6, TextView textView7, TextView textView8
        , TextView textView9, View separator, WebView webView
    ) {
        // Java requires the superclass call first; it gives ViewDataBinding the component, root
        // and local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.logo = logo;
        this.progressIndicator = progressIndicator;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.constraintLayout = constraintLayout;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.separator = separator;
        this.webView = webView;
    }
    
}
