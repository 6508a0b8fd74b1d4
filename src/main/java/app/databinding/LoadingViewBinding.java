/*
 * Declares the loading view's binding with three public view fields, plus static helpers that
 * inflate R.layout.layout_loading_view into a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingViewBinding extends ViewDataBinding {
  public final ConstraintLayout loadingContainer;

  public final LottieAnimationView loadingSpinner;

  public final TextView loadingTextView;

  protected LoadingViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LottieAnimationView loadingSpinner, TextView loadingTextView) {
    super(bindingComponent, root, localFieldCount);
    // The rootLayout argument becomes loadingContainer, the name callers use.
    this.loadingContainer = rootLayout;
    this.loadingSpinner = loadingSpinner;
    this.loadingTextView = loadingTextView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the binding component to inflateWithComponent.
    return inflateWithComponent(inflater, null);
  }

  public static LoadingViewBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.layout_loading_view, null, false, bindingComponent);
  }
}
