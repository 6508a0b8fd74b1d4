/*
 * Declares the permission dialog binding, whose constructor stores a container layout and three
 * text views, one of them named tit, into public final fields that callers use to reach the
 * dialog's views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  public final LinearLayout llContents;

  public final TextView optionalPermission;

  public final TextView tit;

  public final TextView tvConfirm;

  protected PermissionDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llContents, TextView optionalPermission, TextView tit, TextView tvConfirm) {
    super(bindingComponent, root, localFieldCount);
    this.llContents = llContents;
    this.optionalPermission = optionalPermission;
    this.tit = tit;
    this.tvConfirm = tvConfirm;
  }
}
