/*
 * Builds the loading view binding from a three-slot mapBindings array: slot 0 is the root layout
 * and slots 1 and 2 are the spinner and text view. Nothing is bound, so invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Loading view binding that binds no variables; its loadingContainer field is the root view, so it needs
 * no separate root field.
 */
public class LoadingViewBindingImpl extends LoadingViewBinding {
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    // Slot 0 gets no entry because mapBindings puts the root there; the spinner and the text view
    // take 1 and 2.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.loadingSpinner, 1);
    sViewsWithIds.put(R.id.loadingTextView, 2);
  }

  public LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 covers the root plus the two views with ids, and null means no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (LottieAnimationView)bindings[1], (TextView)bindings[2]);
    this.mDirtyFlags = -1L;
    // Runs after the parent constructor has assigned loadingContainer from slot 0, so the field is
    // already set when its tag is cleared.
    this.loadingContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // This layout binds no variables.
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
