/*
 * Declares a base binding that exposes a WebView and a title image view as public final fields,
 * which the constructor assigns once from its arguments.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class GenieViewBinding extends ViewDataBinding {
  public final WebView genieWebView;

  public final ImageView ivGenieTitle;

  protected GenieViewBinding(Object bindingComponent, View root, int localFieldCount, WebView genieWebView, ImageView ivGenieTitle) {
    super(bindingComponent, root, localFieldCount);
    this.genieWebView = genieWebView;
    this.ivGenieTitle = ivGenieTitle;
  }
}
