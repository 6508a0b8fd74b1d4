/*
 * Connects this app's data-binding layouts to their generated binding classes for the androidx
 * data-binding runtime. Two static tables are filled once at class load. sLayoutIds turns an
 * R.layout id into a local index from 1 to 17, and sLayoutTags turns a root-view tag string back
 * into its R.layout id. getDataBinder uses the index to pick a case, then checks the view's tag
 * against that layout's expected string before building the binding, so a view from another layout
 * throws instead of getting the wrong binding class. collectDependencies adds the base-adapters
 * library mapper next to this one.
 */
package com.f1.shinSG;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.F1.ShinSG.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.WebViewBindingImpl;
import app.databinding.ScanDialogBindingImpl;
import app.databinding.WebViewDialogBindingImpl;
import app.databinding.MessageCardBindingImpl;
import app.databinding.BarcodeScreenBindingImpl;
import app.databinding.LoadingViewBindingImpl;
import app.databinding.GenieViewBindingImpl;
import app.databinding.PermissionDialogBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.SplashImageBindingImpl;
import app.databinding.RootLayoutBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.CustomDialogBindingImpl;
import app.databinding.ImageEditBindingImpl;
import app.databinding.WebTestDialogBindingImpl;
import app.databinding.ImageContainerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds R.layout id to local index, the switch key in getDataBinder. SparseIntArray.get
     * returns 0 for a missing key, and both getDataBinder overloads treat any value of 0 or less
     * as a layout this mapper does not handle. The capacity of 17 matches the entries below.
     */
    private static final SparseIntArray sLayoutIds = new SparseIntArray(17);

    static {
        // Indices follow alphabetical order of layout name. Each index must match the case in
        // getDataBinder that checks that same layout's tag, or a valid view would be rejected or
        // built with another layout's binding class.
        sLayoutIds.put(R.layout.activity_barcode_view, 1);
        sLayoutIds.put(R.layout.activity_image_edit, 2);
        sLayoutIds.put(R.layout.activity_link_test_web_view, 3);
        sLayoutIds.put(R.layout.activity_new_genie, 4);
        sLayoutIds.put(R.layout.activity_permission_notice, 5);
        sLayoutIds.put(R.layout.activity_splash, 6);
        sLayoutIds.put(R.layout.activity_web_view, 7);
        sLayoutIds.put(R.layout.dialog_bo_splash_popup, 8);
        sLayoutIds.put(R.layout.dialog_pip_splash_popup, 9);
        sLayoutIds.put(R.layout.fragment_custom_bottom_sheet_dialog, 10);
        sLayoutIds.put(R.layout.fragment_custom_dialog, 11);
        sLayoutIds.put(R.layout.fragment_image_edit, 12);
        sLayoutIds.put(R.layout.fragment_web_test_dialog, 13);
        sLayoutIds.put(R.layout.fragment_webview, 14);
        sLayoutIds.put(R.layout.fragment_webview_dialog, 15);
        sLayoutIds.put(R.layout.layout_custom_snackbar, 16);
        sLayoutIds.put(R.layout.layout_loading_view, 17);
    }

    /**
     * The root tag of each layout above, "layout/<name>_0", to its layout id.
     */
    private static final HashMap<String, Integer> sLayoutTags = new HashMap<>(17);

    static {
        // Each key must equal, character for character, the string the matching case in
        // getDataBinder compares against. A key that differs from the real tag makes getLayoutId
        // return 0 for that view.
        sLayoutTags.put("layout/activity_barcode_view_0", R.layout.activity_barcode_view);
        sLayoutTags.put("layout/activity_image_edit_0", R.layout.activity_image_edit);
        sLayoutTags.put("layout/activity_link_test_web_view_0", R.layout.activity_link_test_web_view);
        sLayoutTags.put("layout/activity_new_genie_0", R.layout.activity_new_genie);
        sLayoutTags.put("layout/activity_permission_notice_0", R.layout.activity_permission_notice);
        sLayoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
        sLayoutTags.put("layout/activity_web_view_0", R.layout.activity_web_view);
        sLayoutTags.put("layout/dialog_bo_splash_popup_0", R.layout.dialog_bo_splash_popup);
        sLayoutTags.put("layout/dialog_pip_splash_popup_0", R.layout.dialog_pip_splash_popup);
        sLayoutTags.put("layout/fragment_custom_bottom_sheet_dialog_0", R.layout.fragment_custom_bottom_sheet_dialog);
        sLayoutTags.put("layout/fragment_custom_dialog_0", R.layout.fragment_custom_dialog);
        sLayoutTags.put("layout/fragment_image_edit_0", R.layout.fragment_image_edit);
        sLayoutTags.put("layout/fragment_web_test_dialog_0", R.layout.fragment_web_test_dialog);
        sLayoutTags.put("layout/fragment_webview_0", R.layout.fragment_webview);
        sLayoutTags.put("layout/fragment_webview_dialog_0", R.layout.fragment_webview_dialog);
        sLayoutTags.put("layout/layout_custom_snackbar_0", R.layout.layout_custom_snackbar);
        sLayoutTags.put("layout/layout_loading_view_0", R.layout.layout_loading_view);
    }

    /**
     * Resolves a root-view tag to its layout id. For example, "layout/activity_splash_0" gives
     * R.layout.activity_splash.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 means the tag names no layout of this app.
        Integer layoutId = tag == null ? null : sLayoutTags.get(tag);
        // The null check comes before unboxing, because unboxing a missing entry would throw
        // NullPointerException instead of giving 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR ids: 0 is "_all", 1 the only bound variable (viewModel of activity_barcode_view).
        switch (localId) {
            case 0: return "_all";
            case 1: return "viewModel";
            // Any id other than 0 or 1 has no name in this mapper and yields null.
            default: return null;
        }
    }

    /**
     * Lists other mappers for the runtime to consult as well. There is one here, the library's
     * base-adapters mapper, and a new instance is created on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view in three steps. It turns layoutId into the
     * local index, requires the view to carry a tag, then requires that tag to equal the layout's
     * expected string before constructing the binding class for that index.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from sLayoutIds gives 0. Such an id returns null here and never
        // reaches the tag check.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if (localizedLayoutId <= 0)
            return null;
        Object tag = view.getTag();
        // A known layout whose root view has no tag cannot be checked, so this throws instead of
        // returning null.
        if (tag == null)
            throw new RuntimeException("view must have a tag");
        // Example: R.layout.activity_splash maps to 6, so case 6 needs the tag
        // "layout/activity_splash_0" and returns a SplashBindingImpl. Any other tag throws
        // IllegalArgumentException naming both the layout and the received tag.
        switch (localizedLayoutId) {
            // Every index from 1 to 17 in sLayoutIds has its own case. This branch could only be
            // reached by an index added to the table without a matching case.
            default:
                return null;
            case 17:
                if ("layout/layout_loading_view_0".equals(tag))
                    return new LoadingViewBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for layout_loading_view is invalid. Received: " + tag);
            case 16:
                if ("layout/layout_custom_snackbar_0".equals(tag))
                    return new MessageCardBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for layout_custom_snackbar is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_webview_dialog_0".equals(tag))
                    return new WebViewDialogBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_webview_dialog is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_webview_0".equals(tag))
                    return new WebViewBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_web_test_dialog_0".equals(tag))
                    return new WebTestDialogBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_web_test_dialog is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_image_edit_0".equals(tag))
                    return new ImageEditBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_image_edit is invalid. Received: " + tag);
            case 11:
            if ("layout/fragment_custom_dialog_0".equals(tag))
              return new CustomDialogBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_custom_dialog is invalid. Received: " + tag);
          case 10:
            if ("layout/fragment_custom_bottom_sheet_dialog_0".equals(tag))
              return new ConfirmDialogBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_custom_bottom_sheet_dialog is invalid. Received: " + tag);
          case 9:
            if ("layout/dialog_pip_splash_popup_0".equals(tag))
              return new RootLayoutBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for dialog_pip_splash_popup is invalid. Received: " + tag);
          case 8:
            if ("layout/dialog_bo_splash_popup_0".equals(tag))
              return new SplashImageBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for dialog_bo_splash_popup is invalid. Received: " + tag);
          case 7:
            if ("layout/activity_web_view_0".equals(tag))
              return new MainScreenBinding(component, view);
            throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
          case 6:
            if ("layout/activity_splash_0".equals(tag))
              return new SplashBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          case 5:
            if ("layout/activity_permission_notice_0".equals(tag))
              return new PermissionDialogBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_permission_notice is invalid. Received: " + tag);
          case 4:
            if ("layout/activity_new_genie_0".equals(tag))
              return new GenieViewBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_new_genie is invalid. Received: " + tag);
          case 3:
            if ("layout/activity_link_test_web_view_0".equals(tag))
              return new BarcodeScreenBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_link_test_web_view is invalid. Received: " + tag);
          case 2:
            if ("layout/activity_image_edit_0".equals(tag))
              return new ImageContainerBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_image_edit is invalid. Received: " + tag);
          // Index 1 leaves the switch here. Its check for activity_barcode_view is the code after
          // the switch.
          case 1:
            break;
        } 
        // Only index 1 gets here, because every other case either returns or throws.
        if ("layout/activity_barcode_view_0".equals(tag))
          return new ScanDialogBindingImpl(component, view);
        throw new IllegalArgumentException("The tag for activity_barcode_view is invalid. Received: " + tag);
    }

    /**
     * Variant for a layout inflated with several root views. A null or empty array, or a layout id
     * not in sLayoutIds, gives null. A first view without a tag throws. Every other input also
     * gives null, so this path builds no binding for any layout listed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || sLayoutIds.get(layoutId) <= 0)
            return null;
        if (views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");
        return null;
    }
}
