/*
 * Declares the splash screen binding, which stores the root ConstraintLayout and two image views,
 * ivLogo and ivSplash, as public final fields assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView ivLogo;

  public final ImageView ivSplash;

  protected SplashBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivLogo, ImageView ivSplash) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.ivLogo = ivLogo;
    this.ivSplash = ivSplash;
  }
}
