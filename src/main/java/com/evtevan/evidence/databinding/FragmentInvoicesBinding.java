/*
 * Gives typed access to the nine views of the invoices layout, among them three text inputs, a
 * TextInputLayout, a RadioGroup and two text views. inflate always routes through bind, and bind
 * resolves the nine ids one by one in the order the fields are declared. The holder is constructed
 * only once every id resolves. Otherwise the first unresolved id is turned into its resource name
 * and thrown in a NullPointerException. All fields are final and set once in the private
 * constructor.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of fragment_invoices.
 */
public final class FragmentInvoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInvoices;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etTax;

  /**
   * Bound by its own id, separate from etTax, and both ids must be present for bind to succeed.
   */
  @NonNull
  public final TextInputLayout layoutTax;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvMoney;

  @NonNull
  public final MaterialTextView tvOrderId;

  private FragmentInvoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInvoices, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etTax,
      @NonNull TextInputLayout layoutTax, @NonNull RadioGroup rgType,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvMoney,
      @NonNull MaterialTextView tvOrderId) {
    this.rootView = rootView;
    this.btnInvoices = btnInvoices;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etTax = etTax;
    this.layoutTax = layoutTax;
    this.rgType = rgType;
    this.toolBar = toolBar;
    this.tvMoney = tvMoney;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root itself, which
    // bind expects. Attaching is a separate step, so parent can be null when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so leaving the block early keeps exactly the id
    // that failed, and the later lookups are skipped.
    missingId: {
      id = R.id.btnInvoices;
      MaterialButton btnInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoices == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etTax;
      TextInputEditText etTax = ViewBindings.findChildViewById(rootView, id);
      if (etTax == null) {
        break missingId;
      }

      id = R.id.layoutTax;
      TextInputLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views. The cast needs the root to be
      // a ConstraintLayout.
      return new FragmentInvoicesBinding((ConstraintLayout) rootView, btnInvoices, etEmail, etName,
          etTax, layoutTax, rgType, toolBar, tvMoney, tvOrderId);
    }
    // For example, if the first eight views exist and tvOrderId is absent, id equals
    // R.id.tvOrderId and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
