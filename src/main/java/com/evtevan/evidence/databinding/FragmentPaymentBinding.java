/*
 * Keeps direct references to the views of the fragment_payment layout, so callers reach them
 * without searching the tree each time. Instances come only from inflate or bind. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, stops at the first one absent, and hands the full set to the private constructor. Every
 * field is final and assigned once there, so a binding always points at the same views.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox btnAlipay;

  @NonNull
  public final MaterialButton btnPayment;

  @NonNull
  public final MaterialCheckBox btnPaymentAgreement;

  @NonNull
  public final MaterialTextView btnPaymentAgreementTip;

  @NonNull
  public final MaterialCheckBox btnWechat;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialCardView payMethod;

  @NonNull
  public final MaterialTextView tvMoney;

  @NonNull
  public final MaterialTextView tvOrderNumber;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Private, so every instance comes from bind, after each view has been checked as present.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox btnAlipay,
      @NonNull MaterialButton btnPayment, @NonNull MaterialCheckBox btnPaymentAgreement,
      @NonNull MaterialTextView btnPaymentAgreementTip, @NonNull MaterialCheckBox btnWechat,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialCardView payMethod,
      @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvOrderNumber,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnPayment = btnPayment;
    this.btnPaymentAgreement = btnPaymentAgreement;
    this.btnPaymentAgreementTip = btnPaymentAgreementTip;
    this.btnWechat = btnWechat;
    this.dragHandle = dragHandle;
    this.payMethod = payMethod;
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout parameters for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout parameters that suit it, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if the first check box is found but the
      // button checked next is absent, id still holds that button's id when the block is left. The
      // error then names only that button, even if later views are missing too.
      id = R.id.btnAlipay;
      MaterialCheckBox btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      MaterialButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btnPaymentAgreement;
      MaterialCheckBox btnPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.btnPaymentAgreementTip;
      MaterialTextView btnPaymentAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentAgreementTip == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      MaterialCheckBox btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.payMethod;
      MaterialCardView payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      MaterialTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. A root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPaymentBinding((LinearLayout) rootView, btnAlipay, btnPayment,
          btnPaymentAgreement, btnPaymentAgreementTip, btnWechat, dragHandle, payMethod, tvMoney,
          tvOrderNumber, tvTitle, tvUser);
    }
    // Turns the numeric id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
