/*
 * Concrete binding whose layout holds only a CustomWebView, which is both the root and the single
 * mapped slot. It has no variables, so executeBindings just clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.f1.shinSG.ui.CustomWebView;

public class WebViewBindingImpl extends WebViewBinding {

    private long dirtyFlags = -1L;  //initially dirty

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // viewsWithIds is null, so no view is looked up by id; the single slot holds the root web
        // view.
        this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 1
            , null, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object oldData, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout binds no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declared after its use in the constructor; this works because static fields are initialised
     * when the class loads, before any instance exists.
     */
    private static final SparseIntArray viewsWithIds = null;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset dirty flags
            dirtyFlags = 0;

        }
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
            , (CustomWebView) bindings[0]
        );
        // webView is the root view here, so the tag cleared is the root's.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
