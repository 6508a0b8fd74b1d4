/*
 * Abstract binding for a scan dialog that exposes its close button, barcode and QR images,
 * progress bar and three text views as public final fields. It also keeps a protected
 * BarcodeUiItem view model, which subclasses fill through setViewModel and read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.barcode.BarcodeUiItem;

public abstract class ScanDialogBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ImageView barcodeImage;
    public final ImageView qrImage;
    public final ProgressBar progressBar;
    public final TextView qrTimerText;
    public final TextView timerText;
    public final TextView barcodeText;
    /**
     * Null until setViewModel is called.
     */
    protected BarcodeUiItem mViewModel;
    protected ScanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, ImageView barcodeImage, ImageView qrImage
        , ProgressBar progressBar, TextView qrTimerText, TextView timerText, TextView barcodeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.barcodeImage = barcodeImage;
        this.qrImage = qrImage;
        this.progressBar = progressBar;
        this.qrTimerText = qrTimerText;
        this.timerText = timerText;
        this.barcodeText = barcodeText;
    }
    /**
     * Implemented by ScanDialogBindingImpl, which stores the model and requests a rebind.
     */
    public abstract void setViewModel(BarcodeUiItem viewModel);
}
