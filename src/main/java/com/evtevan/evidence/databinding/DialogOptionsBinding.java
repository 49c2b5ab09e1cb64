/*
 * Gives typed access to the option list and drag handle of the dialog_options layout. The inflate
 * overloads inflate the layout and pass its root to bind, which finds rvOption and then sheetDrag
 * by ID. bind throws a NullPointerException naming the first missing one; otherwise it returns an
 * instance holding the LinearLayout root and both views in final fields.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.evtevan.evidence.R;

public final class DialogOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final BottomSheetDragHandleView sheetDrag;

  private DialogOptionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOption,
      @NonNull BottomSheetDragHandleView sheetDrag) {
    this.rootView = rootView;
    this.rvOption = rvOption;
    this.sheetDrag = sheetDrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; a non-null parent must be given when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rvOption;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.sheetDrag;
      // Only reached once rvOption was found, so a missing sheetDrag is reported on its own.
      BottomSheetDragHandleView sheetDrag = ViewBindings.findChildViewById(rootView, id);
      if (sheetDrag == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogOptionsBinding((LinearLayout) rootView, rvOption, sheetDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
