/*
 * Builds the binding from a three-slot mapBindings array: slot 0 is the RelativeLayout root, and
 * slots 1 and 2 hold the web view and the title image from sViewsWithIds. Nothing is bound, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test mDirtyFlags under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class GenieViewBindingImpl extends GenieViewBinding {
  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout root;

  /**
   * Holds 0 until the constructor sets -1 after super returns, and invalidateAll then lowers it to
   * 1.
   */
  private long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.genieWebView, 1);
    sViewsWithIds.put(R.id.ivGenieTitle, 2);
  }

  public GenieViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GenieViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These indices must match the ids put in sViewsWithIds: 1 for the web view and 2 for the
    // title image.
    super(bindingComponent, root, 0, (WebView)bindings[1], (ImageView)bindings[2]);
    this.mDirtyFlags = -1L;
    RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
    this.root = relativeLayout;
    relativeLayout.setTag(null);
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
