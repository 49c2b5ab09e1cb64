/*
 * Wraps the fragment_sub_account_cat layout, a LinearLayout holding a bottom-sheet drag handle and
 * nine MaterialTextView children, in one object with a final field per child. Both inflate
 * overloads end in bind, and so does a caller passing an already inflated root. bind resolves
 * every child by ID before the private constructor runs. A binding therefore stays tied to the one
 * view tree it was built from.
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

public final class FragmentSubAccountCatBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return the concrete type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnAccountDelete;

  @NonNull
  public final MaterialTextView btnPermission;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Bound from R.id.drag_handle, so this is the one field whose name does not spell its layout ID
   * as written.
   */
  @NonNull
  public final MaterialTextView tvAccountName;

  @NonNull
  public final MaterialTextView tvCreateTime;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvRemark;

  @NonNull
  public final MaterialTextView tvSubAccount;

  @NonNull
  public final MaterialTextView tvTel;

  @NonNull
  public final MaterialTextView tvTitleRemark;

  private FragmentSubAccountCatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnAccountDelete, @NonNull MaterialTextView btnPermission,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialTextView tvAccountName,
      @NonNull MaterialTextView tvCreateTime, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvRemark, @NonNull MaterialTextView tvSubAccount,
      @NonNull MaterialTextView tvTel, @NonNull MaterialTextView tvTitleRemark) {
    this.rootView = rootView;
    this.btnAccountDelete = btnAccountDelete;
    this.btnPermission = btnPermission;
    this.dragHandle = dragHandle;
    this.tvAccountName = tvAccountName;
    this.tvCreateTime = tvCreateTime;
    this.tvEmail = tvEmail;
    this.tvRemark = tvRemark;
    this.tvSubAccount = tvSubAccount;
    this.tvTel = tvTel;
    this.tvTitleRemark = tvTitleRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubAccountCatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubAccountCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The parent, if given, still supplies layout
    // parameters, and addView below does the attaching. attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_account_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubAccountCatBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the child that failed.
    // For example, if both tvEmail and tvTel are absent, the break at tvEmail fires first and only
    // its ID is reported.
    missingId: {
      id = R.id.btnAccountDelete;
      MaterialTextView btnAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDelete == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      MaterialTextView btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      MaterialTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      MaterialTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      MaterialTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSubAccount;
      MaterialTextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccount == null) {
        break missingId;
      }

      id = R.id.tvTel;
      MaterialTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTitleRemark;
      MaterialTextView tvTitleRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentSubAccountCatBinding((LinearLayout) rootView, btnAccountDelete,
          btnPermission, dragHandle, tvAccountName, tvCreateTime, tvEmail, tvRemark, tvSubAccount,
          tvTel, tvTitleRemark);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers of bind and inflate never
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
