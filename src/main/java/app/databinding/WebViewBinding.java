/*
 * Abstract binding that exposes one CustomWebView as a public final field, stored by the protected
 * constructor for a subclass to supply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.f1.shinSG.ui.CustomWebView;

public abstract class WebViewBinding extends ViewDataBinding {
    public final CustomWebView webView;
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
