/*
 * Gives typed access to the personal-menu layout. `bind` looks up nine required child views under
 * a `LinearLayout` root, one after another, and stores them in public final fields. Callers then
 * reach each view directly instead of searching the tree. Both `inflate` overloads end in `bind`,
 * so a binding either comes out with every field set or is not created at all. The first child
 * that is absent stops the lookup with a `NullPointerException` naming its id.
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

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class LayoutPersonalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnAuth;

  @NonNull
  public final MaterialTextView btnHelp;

  @NonNull
  public final RelativeLayout btnNotarizationAgency;

  @NonNull
  public final MaterialTextView btnRecycling;

  @NonNull
  public final MaterialTextView btnServiceFee;

  @NonNull
  public final MaterialTextView btnSetting;

  @NonNull
  public final MaterialTextView btnSubAccount;

  /**
   * Declared as plain `View`, so any widget class carrying `lineAuth` passes. Each typed field
   * instead needs a view of its own class, or the assignment in `bind` throws
   * `ClassCastException`.
   */
  @NonNull
  public final View lineAuth;

  @NonNull
  public final MaterialTextView tvNotarization;

  private LayoutPersonalMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnAuth,
      @NonNull MaterialTextView btnHelp, @NonNull RelativeLayout btnNotarizationAgency,
      @NonNull MaterialTextView btnRecycling, @NonNull MaterialTextView btnServiceFee,
      @NonNull MaterialTextView btnSetting, @NonNull MaterialTextView btnSubAccount,
      @NonNull View lineAuth, @NonNull MaterialTextView tvNotarization) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnHelp = btnHelp;
    this.btnNotarizationAgency = btnNotarizationAgency;
    this.btnRecycling = btnRecycling;
    this.btnServiceFee = btnServiceFee;
    this.btnSetting = btnSetting;
    this.btnSubAccount = btnSubAccount;
    this.lineAuth = lineAuth;
    this.tvNotarization = tvNotarization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's `layout_` attributes have no container to build layout
    // params from. The caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attaching happens separately below, so the
    // returned view is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_personal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The order of these lookups decides which id the error names. With both `btnAuth` and
      // `btnHelp` absent, the block breaks at `btnAuth`, and the message names only that one.
      id = R.id.btnAuth;
      RelativeLayout btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialTextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnNotarizationAgency;
      RelativeLayout btnNotarizationAgency = ViewBindings.findChildViewById(rootView, id);
      if (btnNotarizationAgency == null) {
        break missingId;
      }

      id = R.id.btnRecycling;
      MaterialTextView btnRecycling = ViewBindings.findChildViewById(rootView, id);
      if (btnRecycling == null) {
        break missingId;
      }

      id = R.id.btnServiceFee;
      MaterialTextView btnServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceFee == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialTextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSubAccount;
      MaterialTextView btnSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSubAccount == null) {
        break missingId;
      }

      id = R.id.lineAuth;
      View lineAuth = ViewBindings.findChildViewById(rootView, id);
      if (lineAuth == null) {
        break missingId;
      }

      id = R.id.tvNotarization;
      MaterialTextView tvNotarization = ViewBindings.findChildViewById(rootView, id);
      if (tvNotarization == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires the root to be a
      // `LinearLayout`.
      return new LayoutPersonalMenuBinding((LinearLayout) rootView, btnAuth, btnHelp,
          btnNotarizationAgency, btnRecycling, btnServiceFee, btnSetting, btnSubAccount, lineAuth,
          tvNotarization);
    }
    // `getResourceName` returns the `package:type/entry` form. So a missing `btnSetting` yields
    // the fixed prefix followed by a name ending in `id/btnSetting`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
