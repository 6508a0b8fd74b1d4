/*
 * Maps the permission dialog layout into a five-slot array, with the root ConstraintLayout at slot
 * 0 and the four views with ids at 1 to 4, then hands them to the parent constructor. No variables
 * are bound, so mDirtyFlags is the only state: invalidateAll sets it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class PermissionDialogBindingImpl extends PermissionDialogBinding {
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout root;

  private long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.llContents, 1);
    sViewsWithIds.put(R.id.tit, 2);
    sViewsWithIds.put(R.id.optional_permission, 3);
    sViewsWithIds.put(R.id.tvConfirm, 4);
  }

  public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameters run llContents, optionalPermission, tit, tvConfirm, so the slots go
    // 1, 3, 2, 4, because optional_permission is slot 3 and tit is slot 2 in sViewsWithIds.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4]);
    this.mDirtyFlags = -1L;
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    this.root = constraintLayout;
    // Clears the root's tag after mapping; setRootTag then associates this binding with the view.
    constraintLayout.setTag(null);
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

  /**
   * No fields are observed, so no change ever requests a rebind from here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
