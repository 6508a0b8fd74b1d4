/*
 * Builds the splash binding from a three-slot mapBindings array and binds no variables. Its only
 * state change is mDirtyFlags going from -1 to 1 during construction, then to 0 when
 * executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class SplashBindingImpl extends SplashBinding {
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // ivSplash takes slot 1 and ivLogo slot 2, the reverse of the parent constructor's parameter
    // order.
    sparseIntArray.put(R.id.ivSplash, 1);
    sViewsWithIds.put(R.id.ivLogo, 2);
  }

  public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // So slot 2 is passed for the ivLogo parameter before slot 1 for ivSplash, and the root at
    // slot 0 becomes rootLayout.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (ImageView)bindings[2], (ImageView)bindings[1]);
    this.mDirtyFlags = -1L;
    // rootLayout is the mapped root, so its tag is cleared through that field, with no separate
    // root reference kept.
    this.rootLayout.setTag(null);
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
