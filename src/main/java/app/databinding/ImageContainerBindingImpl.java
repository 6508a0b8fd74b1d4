/*
 * Concrete binding for an image container layout. The public constructor maps two views from the
 * root, and the private one casts slot 1 to the FrameLayout passed up and slot 0 to the root
 * ConstraintLayout, then marks everything dirty. No variables exist, so executeBindings only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class ImageContainerBindingImpl extends ImageContainerBinding {

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the first rebind.
     */
    private long dirtyFlags = -1L;
    static private final SparseIntArray viewsWithIds = new SparseIntArray();static {viewsWithIds.put(R.id.img_container, 1);}    private final ConstraintLayout container2;
    public ImageContainerBindingImpl(DataBindingComponent bindingComponent, View root){
        // 2 is the size of the bindings array: index 0 for the root and index 1 for img_container.
        this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 2
            , null, viewsWithIds));}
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
        requestRebind();}@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {return true;}}
        return false;}
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;}
    }

    private ImageContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
            , (FrameLayout) bindings[1]
        );
        this.container2 = (ConstraintLayout) bindings[0];
        // The plain tag is cleared; setRootTag then records this binding on the root so it can be
        // found from the view.
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}
