/*
 * Binds the barcode screen layout. One mapBindings pass fills a 38-slot array: slot 0 holds the
 * root CoordinatorLayout and slots 1 to 37 hold the views listed in sViewsWithIds. The private
 * constructor casts each slot into the parent binding's view fields. The layout binds no variables
 * and observes no fields, so the only state is mDirtyFlags. invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.renew.view.KittProgressbar;

public class BarcodeScreenBindingImpl extends BarcodeScreenBinding  {

    /**
     * Maps each resource id to its slot in the bindings array. Values 1 to 37 are each used once
     * and slot 0 is left for the root. A new view would take slot 38, and the count passed to
     * mapBindings would have to grow to match.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.F1.ShinSG.R.id.webView, 1);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llMenuBar, 2);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llBrand, 3);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvBrand, 4);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivBrand, 5);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ll_home, 6);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tv_home, 7);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivStore, 8);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llStory, 9);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvStory, 10);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivStory, 11);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llFunctionBar, 12);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivFBBack, 13);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivFBHome, 14);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivFBHistory, 15);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivFBMenu, 16);
        sViewsWithIds.put(com.F1.ShinSG.R.id.closeBtn, 17);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llDimmedAll, 18);
        sViewsWithIds.put(com.F1.ShinSG.R.id.barcodeBottomSheet, 19);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llShinPoint, 20);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvShinPoint, 21);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivShinPoint, 22);
        sViewsWithIds.put(com.F1.ShinSG.R.id.vBlack, 23);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llReward, 24);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvReward, 25);
        sViewsWithIds.put(com.F1.ShinSG.R.id.ivReward, 26);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llRoundedRectangle, 27);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llAvailPoint, 28);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvPoint, 29);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llVipText, 30);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvVipText, 31);
        sViewsWithIds.put(com.F1.ShinSG.R.id.dialog_newbarcode_progress, 32);
        sViewsWithIds.put(com.F1.ShinSG.R.id.img_barcode, 33);
        sViewsWithIds.put(com.F1.ShinSG.R.id.timer, 34);
        sViewsWithIds.put(com.F1.ShinSG.R.id.tvBarcode, 35);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llDimmedRectangle, 36);
        sViewsWithIds.put(com.F1.ShinSG.R.id.llExpired, 37);
    }
    private final CoordinatorLayout root;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public BarcodeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 38 covers the root slot plus the 37 views with ids, and null means no included layouts
        // are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private BarcodeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields. The view arguments follow the parent
        // constructor's parameter order, not slot order, so barcodeBottomSheet comes first from
        // slot 19. Each cast must match the view type at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[19] /* barcodeBottomSheet */
            , (ImageView) bindings[17] /* closeBtn */
            , (KittProgressbar) bindings[32] /* dialog_newbarcode_progress */
            , (ImageView) bindings[33] /* img_barcode */
            , (ImageView) bindings[5] /* ivBrand */
            , (ImageView) bindings[13] /* ivFBBack */
            , (ImageView) bindings[15] /* ivFBHistory */
            , (ImageView) bindings[14] /* ivFBHome */
            , (ImageView) bindings[16] /* ivFBMenu */
            , (ImageView) bindings[26] /* ivReward */
            , (ImageView) bindings[22] /* ivShinPoint */
            , (ImageView) bindings[8] /* ivStore */
            , (ImageView) bindings[11] /* ivStory */
            , (LinearLayout) bindings[28] /* llAvailPoint */
            , (LinearLayout) bindings[3] /* llBrand */
            , (LinearLayout) bindings[18] /* llDimmedAll */
            , (ConstraintLayout) bindings[36] /* llDimmedRectangle */
            , (LinearLayout) bindings[37] /* llExpired */
            , (LinearLayout) bindings[12] /* llFunctionBar */
            , (LinearLayout) bindings[6] /* ll_home */
            , (LinearLayout) bindings[2] /* llMenuBar */
            , (LinearLayout) bindings[24] /* llReward */
            , (LinearLayout) bindings[27] /* llRoundedRectangle */
            , (LinearLayout) bindings[20] /* llShinPoint */
            , (LinearLayout) bindings[9] /* llStory */
            , (LinearLayout) bindings[30] /* llVipText */
            , (TextView) bindings[34] /* timer */
            , (TextView) bindings[35] /* tvBarcode */
            , (TextView) bindings[4] /* tvBrand */
            , (TextView) bindings[7] /* tv_home */
            , (TextView) bindings[29] /* tvPoint */
            , (TextView) bindings[25] /* tvReward */
            , (TextView) bindings[21] /* tvShinPoint */
            , (TextView) bindings[10] /* tvStory */
            , (TextView) bindings[31] /* tvVipText */
            , (View) bindings[23] /* vBlack */
            , (WebView) bindings[1] /* webView */
            );
        this.root = (CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapping is done with it, before setRootTag associates this
        // binding with the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so one executeBindings pass follows and
        // clears it.
        invalidateAll();
    }

    /**
     * Returns false for every variable id, so a caller setting any variable on this binding has no
     * effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout binds no variables.
        return false;
    }

    /**
     * Narrows the flags to the single bit 1 under the lock and calls requestRebind after releasing
     * it. Trace: construction leaves 1, the rebind's executeBindings sets 0, and
     * hasPendingBindings then returns false.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, which covers both the initial -1 and the 1 left by
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no views to update, a rebind only zeroes the flags, taking the same lock as
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * No fields are observed, so this reports no change and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
