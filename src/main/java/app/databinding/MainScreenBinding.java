/*
 * Builds the binding for the main screen layout, which has fifty id'd views under a
 * CoordinatorLayout root, as a subclass of HomeScreenBinding. The public constructor has
 * mapBindings fill a 51-slot array and hands it to the private constructor. That constructor casts
 * every slot, passes the views to the superclass, then clears a view's tag, tags the binding on
 * the root and marks it dirty. No variables or observable fields are bound, so the only state is
 * one dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.F1.ShinSG.R;

public class MainScreenBinding extends HomeScreenBinding  {

    /**
     * Maps each view id to its slot. Slot 0 is left for the root, so the fifty ids fill slots 1 to
     * 50 with no gaps or repeats.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mainWebView is slot 1, which the constructor casts to a CustomWebView.
        sViewsWithIds.put(R.id.mainWebView, 1);
        sViewsWithIds.put(R.id.llMenuBar, 2);
        sViewsWithIds.put(R.id.ivDotMenu, 3);
        sViewsWithIds.put(R.id.lottieStartMenu, 4);
        sViewsWithIds.put(R.id.llBaseMenu, 5);
        sViewsWithIds.put(R.id.llLeftArrow, 6);
        sViewsWithIds.put(R.id.ivLeftArrow, 7);
        sViewsWithIds.put(R.id.llBrand, 8);
        sViewsWithIds.put(R.id.tvBrand, 9);
        sViewsWithIds.put(R.id.llHome, 10);
        sViewsWithIds.put(R.id.lottieHome, 11);
        sViewsWithIds.put(R.id.ivHome, 12);
        sViewsWithIds.put(R.id.tvHome, 13);
        sViewsWithIds.put(R.id.llPlay, 14);
        sViewsWithIds.put(R.id.tvPlay, 15);
        sViewsWithIds.put(R.id.llRightArrow, 16);
        sViewsWithIds.put(R.id.ivRightArrow, 17);
        sViewsWithIds.put(R.id.llFunctionBar, 18);
        sViewsWithIds.put(R.id.ivFBBack, 19);
        sViewsWithIds.put(R.id.ivFBHome, 20);
        sViewsWithIds.put(R.id.ivFBHistory, 21);
        sViewsWithIds.put(R.id.ivFBMenu, 22);
        sViewsWithIds.put(R.id.closeBtn, 23);
        sViewsWithIds.put(R.id.llDimmedAll, 24);
        sViewsWithIds.put(R.id.barcodeBottomSheet, 25);
        sViewsWithIds.put(R.id.llRoundedRectangle, 26);
        sViewsWithIds.put(R.id.tvShinPoint, 27);
        sViewsWithIds.put(R.id.tvReward, 28);
        sViewsWithIds.put(R.id.llAvailPoint, 29);
        sViewsWithIds.put(R.id.tvAvailPoint, 30);
        sViewsWithIds.put(R.id.tvPoint, 31);
        // The keys are R.id constants, so renaming a view id in the layout stops this from
        // compiling until the key is updated.
        sViewsWithIds.put(R.id.dialog_newbarcode_progress, 32);
        sViewsWithIds.put(R.id.img_barcode, 33);
        sViewsWithIds.put(R.id.tvBarcode, 34);
        sViewsWithIds.put(R.id.tv_barcode_point_shortcut, 35);
        sViewsWithIds.put(R.id.tv_barcode_reward_shortcut, 36);
        sViewsWithIds.put(R.id.llCouponBarcode, 37);
        sViewsWithIds.put(R.id.closeCouponBtn, 38);
        sViewsWithIds.put(R.id.img_coupon_barcode, 39);
        sViewsWithIds.put(R.id.tvCouponBarcode, 40);
        sViewsWithIds.put(R.id.rlVipRoomSplash, 41);
        sViewsWithIds.put(R.id.rlVipRoomSplashImage, 42);
        sViewsWithIds.put(R.id.ivVipRoomSplash, 43);
        sViewsWithIds.put(R.id.rlVipRoomSplashVideo, 44);
        sViewsWithIds.put(R.id.cvVipRoomSplash, 45);
        sViewsWithIds.put(R.id.btnVipSplashClose, 46);
        sViewsWithIds.put(R.id.btnVipSplashMute, 47);
        sViewsWithIds.put(R.id.clSplash, 48);
        sViewsWithIds.put(R.id.ivSplash, 49);
        sViewsWithIds.put(R.id.ivDefaultSplash, 50);
    }
    
    /**
     * Starts at -1 so the binding counts as pending from the moment it exists; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array length: the root plus the fifty mapped ids. The this(...) call runs the
        // private constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }

    /**
     * Returning false reports that no variable id is accepted, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout binds no variables.
        return false;
    }

    /**
     * Sets the flag under the lock and only then calls requestRebind(), so whatever requestRebind() starts sees the
     * binding as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // requestRebind is called outside the lock, so the lock is held only while the flag is
        // written.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count is 0, so there is no observed field whose change could ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; clearing the flag is the whole rebind pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both the starting -1 and the 1 from invalidateAll
            // report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    
    //CoordinatorLayout
    private MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
        // Each of the 51 slots is passed exactly once, but in the superclass's parameter order
        // rather than slot order. For example, the first view is bindings[25] (barcodeBottomSheet)
        // and the fourth is bindings[0], the root cast to CoordinatorLayout. Reordering an
        // argument, or changing a view's type in the layout, makes a cast fail with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[47]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[38]
                , (com.f1.shinSG.ui.CustomVideoView) bindings[45]
                , (com.F1.ShinSG.renew.view.KittProgressbar) bindings[32]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[26]
                , (com.airbnb.lottie.LottieAnimationView) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (com.f1.shinSG.ui.CustomWebView) bindings[1]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.RelativeLayout) bindings[42]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.TextView) bindings[30]   //tvAvailPoint

                , (android.widget.TextView) bindings[34]   //tvBarcode
                , (android.widget.TextView) bindings[35]   //tv_barcode_point_shortcut
                , (android.widget.TextView) bindings[36]   //tv_barcode_reward_shortcut
                , (android.widget.TextView) bindings[9]    //tvBrand
                , (android.widget.TextView) bindings[40]   //tvCouponBarcode
                , (android.widget.TextView) bindings[13]   //tvHome
                , (android.widget.TextView) bindings[15]   //tvPlay
                , (android.widget.TextView) bindings[31]   //tvPoint
                , (android.widget.TextView) bindings[28]   //tvReward
                , (android.widget.TextView) bindings[27]   //tvShinPoint
        );
        // Clears the tag on the inherited coordinatorLayout view, after every view has been handed
        // to the superclass.
        this.coordinatorLayout.setTag(null);
        // setRootTag(root) comes after the superclass has stored the views and before invalidateAll, so the
        // binding is attached to the root before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }
}
