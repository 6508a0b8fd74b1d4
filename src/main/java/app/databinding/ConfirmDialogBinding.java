/*
 * Holds typed references to six views: a close image, three text views and two buttons. A subclass
 * finds the views and passes them in, and the constructor hands the binding component, root and
 * local field count to ViewDataBinding before storing each view in its own final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView highlightedMessage;

    @NonNull
    public final TextView message;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final TextView title;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView closeButton, TextView highlightedMessage,
                                   TextView message, AppCompatButton negativeButton,
                                   AppCompatButton positiveButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here and never changes after construction.
        this.closeButton = closeButton;
        this.highlightedMessage = highlightedMessage;
        this.message = message;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }
}
