/*
 * Holds typed references to the views of a home screen layout as public final fields, which
 * callers read directly after construction. A single protected constructor passes the binding
 * component, root and local field count to ViewDataBinding. It then assigns every field from the
 * argument of the same name. No field changes afterwards, and the class declares no other
 * behavior.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.f1.shinSG.ui.CustomVideoView;
import com.f1.shinSG.ui.CustomWebView;
import com.F1.ShinSG.renew.view.KittProgressbar;

/**
 * Abstract, so instances come only from a subclass that supplies each view in constructor
 * parameter order.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout1;

  /**
   * The numbered image views are told apart only by their place in the constructor call.
   * imageView1 and imageView2 come first, imageView3 and imageView4 follow the two layouts, and
   * imageView5 to imageView17 come after the video view and progress bar.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout constraintLayout2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  /**
   * Typed as CustomVideoView, so a subclass must pass that class or a subtype, and callers get its
   * members without a cast.
   */
  public final CustomVideoView videoView;

  public final KittProgressbar progressbar;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final ImageView imageView11;

  public final ImageView imageView12;

  public final ImageView imageView13;

  public final ImageView imageView14;

  public final ImageView imageView15;

  public final ImageView imageView16;

  public final ImageView imageView17;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final LinearLayout linearLayout9;

  public final LinearLayout linearLayout10;

  public final LinearLayout linearLayout11;

  public final LinearLayout linearLayout12;

  /**
   * The two LottieAnimationView fields come from the Lottie library; this class only stores them
   * and starts no animation.
   */
  public final LottieAnimationView lottieView1;

  public final LottieAnimationView lottieView2;

  /**
   * Declared as CustomWebView rather than WebView, so callers can use that type's members
   * directly.
   */
  public final CustomWebView webView;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  /**
   * textView1 to textView11 follow the same rule as the image views: swapping two TextView
   * arguments still compiles but points each field at the other view.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  /**
   * Arguments are matched by position only. Many share a type, so passing two same-typed views in
   * the wrong order compiles and silently swaps the fields. For example, imageView3 and imageView4
   * sit next to each other after constraintLayout2.
   */
  protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout1, ImageView imageView1, ImageView imageView2, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout2, ImageView imageView3, ImageView imageView4, CustomVideoView videoView, KittProgressbar progressbar, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LottieAnimationView lottieView1, LottieAnimationView lottieView2, CustomWebView webView, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
    // Must run first, as Java requires; the local field count goes straight to ViewDataBinding,
    // which sizes its tracking of observable fields from it.
    super(bindingComponent, root, localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.coordinatorLayout = coordinatorLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.videoView = videoView;
    this.progressbar = progressbar;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
    this.webView = webView;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }
}
