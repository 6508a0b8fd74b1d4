/*
 * Binds a layout with no id'd views. mapBindings fills a one-slot array, and the private
 * constructor casts slot 0 to ConstraintLayout for the parent's rootLayout field. It then clears
 * that view's tag, tags the binding on the root and marks it dirty. The dirty flag is the only
 * state, shared by invalidateAll, executeBindings and hasPendingBindings under the instance lock.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class RootLayoutBindingImpl extends RootLayoutBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // A null map means mapBindings looks up no ids, so only the root fills a slot.
        sViewsWithIds = null;
    }
    
    private long mDirtyFlags = -1L;

    public RootLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout binds no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind pass; no view is written.
            mDirtyFlags = 0;
        }    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction or invalidateAll until executeBindings() resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    private RootLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                  @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout was set from bindings[0] by the superclass constructor, so it is non-null
        // here.
        this.rootLayout.setTag(null);
        // setRootTag(root) precedes invalidateAll, the same order as in the other bindings.
        setRootTag(root);
        invalidateAll();
    }
}
