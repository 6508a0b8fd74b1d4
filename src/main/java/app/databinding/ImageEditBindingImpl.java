/*
 * Builds the image edit binding from an inflated root whose top view is a FrameLayout. mapBindings
 * fills a seven-slot array, the private constructor casts the slots into the parent's fields, and
 * the binding is then tagged on the root and marked dirty. Nothing is bound, so a rebind pass only
 * clears the dirty flag that invalidateAll, executeBindings and hasPendingBindings share under the
 * instance lock.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class ImageEditBindingImpl extends ImageEditBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. ivRotate takes slot 4 and ivReverse slot 5, and tvConfrim's slot 6
        // becomes tvConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.imgEditToolbar, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.ivRotate, 4);
        sViewsWithIds.put(R.id.ivReverse, 5);
        sViewsWithIds.put(R.id.tvConfrim, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Non-zero from the start; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ImageEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ImageEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, so reverseButton is bindings[5] and
        // rotateButton is bindings[4], the reverse of slot order.
        super(bindingComponent, root, 0
            , (com.canhub.cropper.CropImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings() resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
}
