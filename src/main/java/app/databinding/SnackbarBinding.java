/*
 * Binds a custom snackbar layout, exposing its message text and progress bar, and inflates it
 * without a parent. The one-argument inflate discards the default component and delegates with
 * null. The two-argument form always inflates unattached with a null parent, so the caller must
 * add the root to a parent itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public abstract class SnackbarBinding extends ViewDataBinding {
    public final TextView messageText;
    public final ProgressBar progressBar;

    protected SnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public static SnackbarBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static SnackbarBinding inflate(LayoutInflater inflater
        , Object bindingComponent) {
        return (SnackbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_snackbar,
            null, false, bindingComponent);
    }
    

}
