/*
 * Wraps the personal-user layout in a holder of nine typed views under a `LinearLayout` root. The
 * `inflate` overloads create the tree from `layout_personal_user` and pass it to `bind`, which
 * looks up each required id in turn. `bind` builds the binding only after every lookup succeeds;
 * otherwise it throws with the missing id's resource name. The fields are final and set once, so
 * callers read the same view objects for as long as they keep the binding.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Construction is private and happens only at the end of `bind`. A caller can therefore never see
 * a partly filled binding.
 */
public final class LayoutPersonalUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnCenter;

  @NonNull
  public final MaterialTextView btnConsumption;

  @NonNull
  public final MaterialTextView btnInvoices;

  /**
   * Unlike its neighbours this is a `MaterialButton`. If the id sits on a plain text view in the
   * layout, `bind` fails with `ClassCastException` rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final MaterialTextView btnRechargeHistory;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView userVip;

  private LayoutPersonalUserBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnCenter, @NonNull MaterialTextView btnConsumption,
      @NonNull MaterialTextView btnInvoices, @NonNull MaterialButton btnRecharge,
      @NonNull MaterialTextView btnRechargeHistory, @NonNull ShapeableImageView ivAvatar,
      @NonNull MaterialTextView tvBalance, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView userVip) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnConsumption = btnConsumption;
    this.btnInvoices = btnInvoices;
    this.btnRecharge = btnRecharge;
    this.btnRechargeHistory = btnRechargeHistory;
    this.ivAvatar = ivAvatar;
    this.tvBalance = tvBalance;
    this.tvName = tvName;
    this.userVip = userVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false always yields the layout's own root. Attaching with a
    // null parent and `attachToParent` true throws at `addView`.
    View root = inflater.inflate(R.layout.layout_personal_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Each step overwrites `id` before the lookup. After a break, `id` therefore holds the one
      // lookup that returned null. For example, if only `ivAvatar` is absent, the first five
      // lookups pass and the sixth breaks with `id` set to `R.id.ivAvatar`.
      id = R.id.btnCenter;
      RelativeLayout btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnConsumption;
      MaterialTextView btnConsumption = ViewBindings.findChildViewById(rootView, id);
      if (btnConsumption == null) {
        break missingId;
      }

      id = R.id.btnInvoices;
      MaterialTextView btnInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoices == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      MaterialButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnRechargeHistory;
      MaterialTextView btnRechargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeHistory == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userVip;
      MaterialTextView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      // All nine references are non-null by this point. The cast throws if the root is not a
      // `LinearLayout`.
      return new LayoutPersonalUserBinding((LinearLayout) rootView, btnCenter, btnConsumption,
          btnInvoices, btnRecharge, btnRechargeHistory, ivAvatar, tvBalance, tvName, userVip);
    }
    // Only reached through a break. The message ends with the resource name of the first absent
    // id, such as one ending in `id/userVip` when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
