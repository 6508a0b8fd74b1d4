/*
 * Concrete FragmentWebViewDialogBinding. mapBindings fills five slots: slot 0 is the root
 * LinearLayout, and slots 1 to 4 are found by id as the close image, web view, positive button and
 * negative button. The private constructor passes these up in the order the superclass expects.
 * The layout binds no variables, so rebinding only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class WebViewDialogBindingImpl extends FragmentWebViewDialogBinding {

    /**
     * All bits are set at the start, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    static private final SparseIntArray viewsWithIds = new SparseIntArray();static {viewsWithIds.put(R.id.closeBtn, 1);viewsWithIds.put(R.id.webView, 2);viewsWithIds.put(R.id.positiveButton, 3);viewsWithIds.put(R.id.negativeButton, 4);}    private final LinearLayout rootLayout;
    public WebViewDialogBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 5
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

    private WebViewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as close image (1), negative button (4), positive button (3) and web
        // view (2), matching the superclass parameter order.
        super(bindingComponent, root,0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (WebView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}
