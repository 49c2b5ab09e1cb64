/*
 * Binds the fragment_cat_authentication layout to typed fields: a LinearLayout root containing a
 * BottomSheetDragHandleView, an inner LinearLayout and three MaterialTextViews. inflate builds the
 * tree and hands its root to bind. bind resolves the five views by id, in order, and throws at the
 * first missing one. On success the instance holds final references, exposed through getRoot and
 * the public fields.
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
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentCatAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is dragHandle, but the id it is bound from is R.id.drag_handle; the two names differ
   * in form.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private, so every instance comes from bind with all five views already checked non-null.
   */
  private FragmentCatAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull LinearLayout layoutInfo,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.layoutInfo = layoutInfo;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the manual addView below keeps the value passed to bind
    // equal to the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_cat_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // drag_handle is first in the lookup order, so it is the id reported when it and any later
      // view are absent together.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the cast requires a LinearLayout at
      // the top of the layout.
      return new FragmentCatAuthenticationBinding((LinearLayout) rootView, dragHandle, layoutInfo,
          tvName, tvNum, tvTime);
    }
    // Reports the first missing id under its snake_case resource name, e.g.
    // "com.evtevan.evidence:id/drag_handle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
