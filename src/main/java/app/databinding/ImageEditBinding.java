/*
 * Holds the views of an image editing layout: a CropImageView, a Toolbar, rotate and reverse image
 * views, and cancel and confirm text views. The static inflate leads into inflateWithComponent,
 * which inflates R.layout.fragment_image_edit through ViewDataBinding.inflateInternal and casts
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.F1.ShinSG.R;
import com.canhub.cropper.CropImageView;

public abstract class ImageEditBinding extends ViewDataBinding {

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Toolbar imgEditToolbar;

  @NonNull
  public final ImageView reverseButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected ImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, Toolbar imgEditToolbar, ImageView reverseButton,
      ImageView rotateButton, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.imgEditToolbar = imgEditToolbar;
    this.reverseButton = reverseButton;
    this.rotateButton = rotateButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Runs DataBindingUtil.getDefaultComponent() first, then inflates with no binding component.
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot pass through unchanged; only the binding component is fixed to null.
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ImageEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // If root is null, LayoutInflater ignores attachToRoot and the new view gets no parent. The
    // cast throws ClassCastException if the binding made for this layout is of another type.
    return (ImageEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_edit, root, attachToRoot, bindingComponent);
  }
}
