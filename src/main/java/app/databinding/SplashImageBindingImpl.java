/*
 * Binds the splash image layout. mapBindings fills a three-slot array, and the private constructor
 * casts slot 0 to the root ConstraintLayout and slots 2 and 1 to the two images. It then clears
 * the root's tag, tags the binding on the root and marks it dirty. Only a dirty flag is kept,
 * shared by invalidateAll, executeBindings and hasPendingBindings under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class SplashImageBindingImpl extends SplashImageBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, ivSplash is slot 1 and ivDefaultSplash is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSplash, 1);
        sViewsWithIds.put(R.id.ivDefaultSplash, 2);
    }
    
    private long mDirtyFlags = -1L;

    public SplashImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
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
            // No view is written; clearing the flag is the whole rebind pass.
            mDirtyFlags = 0;
        }    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings() clears the flag set by construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    private SplashImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, so defaultSplashImage takes bindings[2]
        // before splashImage takes bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
        );
        // rootLayout was set from bindings[0] by the superclass, so its tag is cleared once the
        // views are stored.
        this.rootLayout.setTag(null);
        // setRootTag(root) runs before invalidateAll so the binding is attached before it is flagged.
        setRootTag(root);
        invalidateAll();
    }
}
