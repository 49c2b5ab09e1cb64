/*
 * Gives typed access to the ten required children of the fragment_cat_just layout, one of which is
 * a bottom-sheet drag handle. inflate creates the tree with a LinearLayout root and hands it to
 * bind. bind checks each child in turn and constructs the binding only when none is missing. The
 * public fields are final, so a binding always points at the views found in that one bind call.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentCatJustBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView tvApplyUser;

  @NonNull
  public final MaterialTextView tvJustUser;

  @NonNull
  public final MaterialTextView tvMd5;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvOrderId;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already null-checked.
   */
  private FragmentCatJustBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull ImageView ivChannel,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layoutInfo,
      @NonNull MaterialTextView tvApplyUser, @NonNull MaterialTextView tvJustUser,
      @NonNull MaterialTextView tvMd5, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvOrderId, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.ivChannel = ivChannel;
    this.ivStatus = ivStatus;
    this.layoutInfo = layoutInfo;
    this.tvApplyUser = tvApplyUser;
    this.tvJustUser = tvJustUser;
    this.tvMd5 = tvMd5;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatJustBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container is involved. The caller has to add getRoot() to its
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be resolved against the
    // parent without attaching it, so inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_cat_just, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatJustBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. Checks stop at the first gap: if ivChannel is missing, ivStatus and the rest are
    // never looked up.
    missingId: {
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // ivChannel and ivStatus are two separate ImageView children, and each must exist on its
      // own.
      id = R.id.ivChannel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvApplyUser;
      MaterialTextView tvApplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyUser == null) {
        break missingId;
      }

      id = R.id.tvJustUser;
      MaterialTextView tvJustUser = ViewBindings.findChildViewById(rootView, id);
      if (tvJustUser == null) {
        break missingId;
      }

      id = R.id.tvMd5;
      MaterialTextView tvMd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMd5 == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported as ClassCastException only when
      // every child is present.
      return new FragmentCatJustBinding((LinearLayout) rootView, dragHandle, ivChannel, ivStatus,
          layoutInfo, tvApplyUser, tvJustUser, tvMd5, tvName, tvOrderId, tvTime);
    }
    // Converts the numeric ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
