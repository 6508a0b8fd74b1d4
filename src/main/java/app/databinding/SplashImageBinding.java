/*
 * Holds a ConstraintLayout and two ImageViews, one default and one regular splash image, all
 * supplied by a subclass. The constructor passes the binding component, root and local field count
 * to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplashImageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView defaultSplashImage;
    @NonNull
    public final ImageView splashImage;

    protected SplashImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout, ImageView defaultSplashImage,
                                 ImageView splashImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.defaultSplashImage = defaultSplashImage;
        this.splashImage = splashImage;
    }
}
