/*
 * Binds the fragment_cat_mechanism layout: a LinearLayout root with two buttons, two text views
 * and a drag handle. inflate builds the tree and delegates to bind. bind finds all five children
 * before calling the private constructor and otherwise throws a NullPointerException naming the
 * first absent ID.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentCatMechanismBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialTextView tvIntroduce;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Called only from bind once all five lookups have succeeded, so no field is ever null.
   */
  private FragmentCatMechanismBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOpen, @NonNull MaterialButton btnSetting,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialTextView tvIntroduce,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnSetting = btnSetting;
    this.dragHandle = dragHandle;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_cat_mechanism, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatMechanismBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order btnOpen, btnSetting, drag_handle, tvIntroduce, tvName. If btnOpen
    // and tvName are both missing, only btnOpen is reported, because id is left at the last ID
    // tried.
    missingId: {
      id = R.id.btnOpen;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      MaterialTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new FragmentCatMechanismBinding((LinearLayout) rootView, btnOpen, btnSetting,
          dragHandle, tvIntroduce, tvName);
    }
    // Reports the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
