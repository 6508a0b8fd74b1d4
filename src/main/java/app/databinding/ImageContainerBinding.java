/*
 * Abstract binding that exposes a single FrameLayout, received as imgContainer and stored as the
 * public field container, for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageContainerBinding extends ViewDataBinding {
    public final FrameLayout container;
    protected ImageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout imgContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = imgContainer;
    }
}
