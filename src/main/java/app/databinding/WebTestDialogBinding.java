/*
 * Holds the views of a layout with a close image, two buttons, a Material text input with its
 * layout, and a title. The static inflate leads into inflateWithComponent, which inflates
 * R.layout.fragment_web_test_dialog through ViewDataBinding.inflateInternal and casts the result
 * to this type. The constructor passes the binding component, root and local field count to
 * ViewDataBinding before storing each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.F1.ShinSG.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class WebTestDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button pluginButton;
    @NonNull
    public final TextInputEditText reactUrlEdit;
    @NonNull
    public final TextInputLayout reactUrlEditLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button webViewReactButton;

    protected WebTestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView closeButton, Button pluginButton, TextInputEditText reactUrlEdit,
                                   TextInputLayout reactUrlEditLayout, TextView titleText,
                                   Button webViewReactButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.pluginButton = pluginButton;
        this.reactUrlEdit = reactUrlEdit;
        this.reactUrlEditLayout = reactUrlEditLayout;
        this.titleText = titleText;
        this.webViewReactButton = webViewReactButton;
    }
    @NonNull
    public static WebTestDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls DataBindingUtil.getDefaultComponent() before delegating with a null binding component.
        DataBindingUtil.getDefaultComponent();
        // root and attachToRoot pass through unchanged; only the binding component is fixed to
        // null.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static WebTestDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If root is null, LayoutInflater ignores attachToRoot and the new view has no parent; if
        // attachToRoot is true, the view is added to root. The cast throws ClassCastException if
        // the binding made for this layout is of another type.
        return (WebTestDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_test_dialog, root, attachToRoot, bindingComponent);
    }
}
