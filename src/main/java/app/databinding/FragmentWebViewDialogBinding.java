/*
 * Binds a dialog layout holding a web view, a close image and positive and negative text buttons,
 * and inflates that layout through ViewDataBinding. inflate delegates to inflateWithComponent with
 * a null component, and that method passes the fixed layout resource to inflateInternal and casts
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public abstract class FragmentWebViewDialogBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final WebView webView;

    protected FragmentWebViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView negativeButton, TextView positiveButton, WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor's imageView parameter is stored as closeButton.
        this.closeButton = imageView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.webView = webView;
    }

    public static FragmentWebViewDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned default component is discarded; null is passed on instead.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static FragmentWebViewDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The cast assumes this layout resource is bound to this class; if it is not, a
        // ClassCastException is thrown here.
        return (FragmentWebViewDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_dialog,
            root, attachToRoot, bindingComponent);
    }
    
}
