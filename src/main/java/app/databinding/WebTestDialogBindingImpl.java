/*
 * Builds the binding for the web test dialog layout from an inflated root. mapBindings fills a
 * seven-slot array, the private constructor casts the slots into the parent's fields, and the
 * binding is then tagged on the root and marked dirty. There are no variables or observable
 * fields, so a rebind pass only clears the dirty flag that invalidateAll, executeBindings and
 * hasPendingBindings share under the instance lock.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class WebTestDialogBindingImpl extends WebTestDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Slot 0 is the root. closeBtn takes slot 3, and reactUrlEditLayout and reactUrlEdit take
        // slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.pluginButton, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.reactUrlEditLayout, 4);
        sViewsWithIds.put(R.id.reactUrlEdit, 5);
        sViewsWithIds.put(R.id.webViewReactButton, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public WebTestDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private WebTestDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                     @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order: closeButton is bindings[3] and
        // pluginButton is bindings[2], and the edit text at bindings[5] comes before its layout at
        // bindings[4].
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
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
        // The local field count is 0, so nothing observed can request a rebind.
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
            // True from construction or invalidateAll until executeBindings() clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
}
