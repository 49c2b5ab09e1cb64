/*
 * Gives typed access to the 32 views of the login_fragment_authentication layout, whose root is a
 * CoordinatorLayout. Both inflate overloads produce the tree and route it through bind. bind finds
 * each view by id in the same order the fields are declared and stops at the first absent one,
 * throwing a NullPointerException that names it. A holder is only constructed once every lookup
 * has succeeded, so all its final fields are non-null and callers need no checks.
 */
package com.evtevan.evidence.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.user.R;

public final class LoginFragmentAuthenticationBinding implements ViewBinding {
  /**
   * The outermost CoordinatorLayout, reachable from outside only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView agreementTip;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as RelativeLayout, not a button class, so only View and ViewGroup methods are available
   * through this field.
   */
  @NonNull
  public final RelativeLayout btnSelect;

  @NonNull
  public final MaterialCheckBox cbAgree;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etName;

  /**
   * Held as MaterialTextView, unlike etCode and etName which are TextInputEditText, so this field
   * exposes no editable-text API.
   */
  @NonNull
  public final MaterialTextView etType;

  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final LinearLayout layoutLegal;

  @NonNull
  public final MaterialCardView layoutNatural;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final RadioButton rbLegal;

  @NonNull
  public final RadioButton rbNatural;

  @NonNull
  public final RadioGroup rgMenu;

  /**
   * An inner ConstraintLayout found by R.id.root. It is distinct from rootView, the
   * CoordinatorLayout that getRoot returns, so code wanting the whole screen must use getRoot, not
   * this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddressTitle;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvCompanyName;

  @NonNull
  public final MaterialTextView tvCompanyNameTitle;

  @NonNull
  public final MaterialTextView tvCreditCode;

  @NonNull
  public final MaterialTextView tvCreditCodeTitle;

  @NonNull
  public final MaterialTextView tvLegalName;

  @NonNull
  public final MaterialTextView tvLegalNameTitle;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTerm;

  @NonNull
  public final MaterialTextView tvTermTitle;

  @NonNull
  public final MaterialTextView tvTip;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final ImageView upload;

  /**
   * Private so instances come only from bind, which has already confirmed every argument exists.
   * The constructor just stores the 33 references without further checks.
   */
  private LoginFragmentAuthenticationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView agreementTip, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnNext, @NonNull RelativeLayout btnSelect,
      @NonNull MaterialCheckBox cbAgree, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etName, @NonNull MaterialTextView etType,
      @NonNull ImageView ivBusiness, @NonNull LinearLayout layoutLegal,
      @NonNull MaterialCardView layoutNatural, @NonNull LinearLayout layoutNext,
      @NonNull RadioButton rbLegal, @NonNull RadioButton rbNatural, @NonNull RadioGroup rgMenu,
      @NonNull ConstraintLayout root, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvAddressTitle,
      @NonNull MaterialTextView tvCode, @NonNull MaterialTextView tvCompanyName,
      @NonNull MaterialTextView tvCompanyNameTitle, @NonNull MaterialTextView tvCreditCode,
      @NonNull MaterialTextView tvCreditCodeTitle, @NonNull MaterialTextView tvLegalName,
      @NonNull MaterialTextView tvLegalNameTitle, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTerm, @NonNull MaterialTextView tvTermTitle,
      @NonNull MaterialTextView tvTip, @NonNull MaterialTextView tvType,
      @NonNull ImageView upload) {
    this.rootView = rootView;
    this.agreementTip = agreementTip;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.btnSelect = btnSelect;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etName = etName;
    this.etType = etType;
    this.ivBusiness = ivBusiness;
    this.layoutLegal = layoutLegal;
    this.layoutNatural = layoutNatural;
    this.layoutNext = layoutNext;
    this.rbLegal = rbLegal;
    this.rbNatural = rbNatural;
    this.rgMenu = rgMenu;
    this.root = root;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNameTitle = tvCompanyNameTitle;
    this.tvCreditCode = tvCreditCode;
    this.tvCreditCodeTitle = tvCreditCodeTitle;
    this.tvLegalName = tvLegalName;
    this.tvLegalNameTitle = tvLegalNameTitle;
    this.tvName = tvName;
    this.tvTerm = tvTerm;
    this.tvTermTitle = tvTermTitle;
    this.tvTip = tvTip;
    this.tvType = tvType;
    this.upload = upload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; that root is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.login_fragment_authentication, parent, false);
    if (attachToParent) {
      // Manual attach after inflation. A true attachToParent requires a non-null parent, otherwise
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it identifies the first view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, skipping the remaining
    // lookups and the constructor call.
    missingId: {
      id = R.id.agreementTip;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // Its generic result is cast at this assignment, so a view of a different class under this
      // id throws ClassCastException instead of taking the missing-id path.
      MaterialTextView agreementTip = ViewBindings.findChildViewById(rootView, id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      RelativeLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      MaterialCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // R.id.etCode is also used by the dialog and unbinding layouts, but the lookup stays within
      // this rootView, so those trees never interfere.
      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etType;
      MaterialTextView etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.ivBusiness;
      ImageView ivBusiness = ViewBindings.findChildViewById(rootView, id);
      if (ivBusiness == null) {
        break missingId;
      }

      id = R.id.layoutLegal;
      LinearLayout layoutLegal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layoutNatural;
      MaterialCardView layoutNatural = ViewBindings.findChildViewById(rootView, id);
      if (layoutNatural == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.rbLegal;
      RadioButton rbLegal = ViewBindings.findChildViewById(rootView, id);
      if (rbLegal == null) {
        break missingId;
      }

      id = R.id.rbNatural;
      RadioButton rbNatural = ViewBindings.findChildViewById(rootView, id);
      if (rbNatural == null) {
        break missingId;
      }

      id = R.id.rgMenu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      // The search covers only descendants, so R.id.root matches the inner ConstraintLayout and
      // never the CoordinatorLayout passed in.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      MaterialTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvCode;
      MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      MaterialTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameTitle;
      MaterialTextView tvCompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameTitle == null) {
        break missingId;
      }

      id = R.id.tvCreditCode;
      MaterialTextView tvCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCode == null) {
        break missingId;
      }

      id = R.id.tvCreditCodeTitle;
      MaterialTextView tvCreditCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvLegalName;
      MaterialTextView tvLegalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalName == null) {
        break missingId;
      }

      id = R.id.tvLegalNameTitle;
      MaterialTextView tvLegalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNameTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      MaterialTextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermTitle;
      MaterialTextView tvTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Last of the 32 lookups; getting past it means every required view exists.
      id = R.id.upload;
      ImageView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after all lookups succeed. A layout whose root
      // has another type throws ClassCastException here.
      return new LoginFragmentAuthenticationBinding((CoordinatorLayout) rootView, agreementTip,
          appBar, btnNext, btnSelect, cbAgree, etCode, etName, etType, ivBusiness, layoutLegal,
          layoutNatural, layoutNext, rbLegal, rbNatural, rgMenu, root, toolBar, tvAddress,
          tvAddressTitle, tvCode, tvCompanyName, tvCompanyNameTitle, tvCreditCode,
          tvCreditCodeTitle, tvLegalName, tvLegalNameTitle, tvName, tvTerm, tvTermTitle, tvTip,
          tvType, upload);
    }
    // Example: if the layout lacked tvTip, id is R.id.tvTip here and the message ends with a name
    // of the form package:id/tvTip. Every earlier lookup succeeded, and tvType and upload were
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown inside bind, so an inflate call on a layout missing a view fails before any caller
    // can receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
