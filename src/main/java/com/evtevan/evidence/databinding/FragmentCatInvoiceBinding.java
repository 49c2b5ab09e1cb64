/*
 * Gives typed access to the views of the fragment_cat_invoice layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up ten required children in a fixed
 * order and builds the holder through the private constructor only when all ten exist. Otherwise
 * it throws a NullPointerException that names the first missing ID. An instance never changes
 * which views it refers to.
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

public final class FragmentCatInvoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvInvoiceId;

  @NonNull
  public final MaterialTextView tvIssueTime;

  @NonNull
  public final MaterialTextView tvMoney;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvOrders;

  @NonNull
  public final MaterialTextView tvTime;

  private FragmentCatInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layoutInfo, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvInvoiceId, @NonNull MaterialTextView tvIssueTime,
      @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvOrders, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.ivStatus = ivStatus;
    this.layoutInfo = layoutInfo;
    this.tvEmail = tvEmail;
    this.tvInvoiceId = tvInvoiceId;
    this.tvIssueTime = tvIssueTime;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrders = tvOrders;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the parent only supplies layout params. With true,
    // inflate would return the parent rather than the layout's own root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_cat_invoice, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatInvoiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. Because id is
    // set just before each lookup, it always holds the ID of the view that was not found. With
    // tvMoney and tvTime both absent, only tvMoney is reported.
    missingId: {
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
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

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInvoiceId;
      MaterialTextView tvInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tvIssueTime;
      MaterialTextView tvIssueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTime == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrders;
      MaterialTextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found. A root of another type fails here
      // with ClassCastException instead of the missing-view message.
      return new FragmentCatInvoiceBinding((LinearLayout) rootView, dragHandle, ivStatus, layoutInfo,
          tvEmail, tvInvoiceId, tvIssueTime, tvMoney, tvName, tvOrders, tvTime);
    }
    // getResourceName returns the package:type/entry form, so a missing tvName shows up as
    // …:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
