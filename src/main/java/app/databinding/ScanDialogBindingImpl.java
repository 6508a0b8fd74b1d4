/*
 * Binds the visibility of a scan dialog's two containers to the scan state of a BarcodeUiItem.
 * setViewModel stores the model, sets dirty bit 0x2 and requests a rebind. executeBindings then
 * reads the model's scan StateFlow, registers it as local field 0 and shows either the barcode
 * container or the QR container. When the flow emits, onFieldChange routes to onChangeScanState,
 * which sets bit 0x1 so the next rebind re-reads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.barcode.BarcodeType;
import app.barcode.BarcodeUiItem;
import kotlinx.coroutines.flow.StateFlow;

import com.F1.ShinSG.R;

public class ScanDialogBindingImpl extends ScanDialogBinding {

    private long dirtyFlags = -1L;
    /**
     * Slots 1 and 2, the two containers, are absent from this map; only slots 3 to 9 are found by
     * id.
     */
    static private final SparseIntArray viewsWithIds = new SparseIntArray();static {viewsWithIds.put(R.id.closeButton, 3);viewsWithIds.put(R.id.img_barcode, 4);viewsWithIds.put(R.id.tvBarcode, 5);viewsWithIds.put(R.id.timer, 6);viewsWithIds.put(R.id.img_qrcode, 7);viewsWithIds.put(R.id.qrtimer, 8);viewsWithIds.put(R.id.progressBar, 9);}private final LinearLayout rootLayout;
    private final LinearLayout barcodeContainer;
    private final LinearLayout qrContainer;
    public ScanDialogBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 10
            , null, viewsWithIds));}
    @Override
    protected boolean onFieldChange(int localFieldId, Object oldData, int fieldId) {
        // Local field 0 is the scan-state flow registered in executeBindings; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeScanState((StateFlow) oldData, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is viewModel, the layout's only variable.
        if (variableId == 1) {
            setViewModel((BarcodeUiItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full rebind; it is one of the three bits tested by the 0x7 mask in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();}@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {return true;}}
        return false;}

    @Override
    protected void executeBindings() {long handlerValue = 0;
        int boolDel = 0;
        int boolDel1 = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and causes another pass.
            handlerValue = dirtyFlags;
            dirtyFlags = 0;}
        BarcodeUiItem viewModel = mViewModel;
        boolean viewModelScanStateQRCODE = false;
        boolean viewModelScanStateCODE128 = false;
        StateFlow viewModelScanState = null;
        BarcodeType viewModelScanStateValue = null;
        // Any of 0x1 (state emitted), 0x2 (new view model) or 0x4 (full rebind) makes the state be
        // read again.
        if ((handlerValue & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelScanState = viewModel.getScanState();
            }
            // Registers the flow as local field 0, so its emissions reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelScanState);
            if (viewModelScanState != null) {
                viewModelScanStateValue = (BarcodeType) viewModelScanState.getValue();
            }
            // A null model, flow or value leaves both flags false, so both containers end up
            // hidden.
            viewModelScanStateCODE128 = viewModelScanStateValue == BarcodeType.CODE_128;
            viewModelScanStateQRCODE = viewModelScanStateValue == BarcodeType.QR_CODE;
            // The extra bits from 0x8 to 0x40 only record the branch taken; nothing later in this
            // method reads them.
            if ((handlerValue & 0x7L) != 0) {handlerValue = handlerValue | (viewModelScanStateCODE128 ? 0x10L : 0x8L);}
            if ((handlerValue & 0x7L) != 0) {handlerValue = handlerValue | (viewModelScanStateQRCODE ? 0x40L : 0x20L);}
            // 0 is View.VISIBLE and 8 is View.GONE; for example, CODE_128 gives 0 for the barcode
            // container and 8 for the QR one.
            boolDel = viewModelScanStateCODE128 ? 0 : 8;
            boolDel1 = viewModelScanStateQRCODE ? 0 : 8;}
        if ((handlerValue & 0x7L) != 0) {
            this.barcodeContainer.setVisibility(boolDel);
            this.qrContainer.setVisibility(boolDel1);}}
    @Override
    public void setViewModel(BarcodeUiItem Viewmodel){
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x1 from a state change.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();}

    private ScanDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,1
            , (ImageButton) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.barcodeContainer = (LinearLayout) bindings[1];
        this.barcodeContainer.setTag(null);
        this.qrContainer = (LinearLayout) bindings[2];
        this.qrContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }private boolean onChangeScanState(StateFlow ViewModelScanState, int ViewModelScanStateIndex) {
        // field id 0 stands for a change of any property
        if (ViewModelScanStateIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding to schedule a rebind.
            return true;
        }
        return false;
    }}
