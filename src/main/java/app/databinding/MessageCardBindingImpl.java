/*
 * Concrete SnackbarBinding for a card layout. Mapping fills three slots: slot 0 is the
 * MaterialCardView root, slot 1 the progress bar and slot 2 the message text. The private
 * constructor passes the text view and the progress bar up to the superclass. The layout binds no
 * variables and watches no fields, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;
import com.google.android.material.card.MaterialCardView;

public class MessageCardBindingImpl extends SnackbarBinding {

    private long dirtyFlags = -1L;
    /**
     * viewsWithIds maps each view id to its slot in the bindings array; the root card is not
     * listed and takes slot 0.
     */
    static private final SparseIntArray viewsWithIds = new SparseIntArray();static {viewsWithIds.put(R.id.progressBar, 1);viewsWithIds.put(R.id.message, 2);}    private final MaterialCardView cardView;
    public MessageCardBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 3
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

    private MessageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
            , (TextView) bindings[2]
            , (ProgressBar) bindings[1]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}
