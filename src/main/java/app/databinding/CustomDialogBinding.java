/*
 * Holds the views of a layout with a title, a scrollable message area, a plain View and two text
 * buttons, and offers static helpers that inflate that layout. inflate leads into
 * inflateWithComponent, where ViewDataBinding.inflateInternal inflates
 * R.layout.fragment_custom_dialog and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.F1.ShinSG.R;

public abstract class CustomDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView message;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView title;
    @NonNull
    public final View blankView;

    protected CustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView message, TextView negativeButton, TextView positiveButton,
                                  NestedScrollView scrollView, TextView title, View blankView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.scrollView = scrollView;
        this.title = title;
        this.blankView = blankView;
    }
    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls DataBindingUtil.getDefaultComponent() before inflating, the same order as in the other inflate helpers.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }
    @NonNull
    public static CustomDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root has no parent, so the
        // caller must place it. The cast throws ClassCastException if the binding made for this
        // layout is of another type.
        return (CustomDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_dialog, null, false, bindingComponent);
    }
}
