/*
 * Binds the login_fragment_authentication_un layout, whose root is a ConstraintLayout, to nine
 * typed view fields. inflate produces the tree and bind resolves the nine ids in declaration
 * order. bind returns the holder only when all are found; otherwise it throws with the first
 * missing id's resource name. The holder only references views inside the tree it was built from.
 */
package com.evtevan.evidence.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.user.R;

public final class LoginFragmentAuthenticationUnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCode;

  /**
   * Same id as the code fields of the dialog and authentication layouts. Each binding searches
   * only its own tree, so the three never collide.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final MaterialButton nextStep;

  /**
   * Looked up by R.id.tel_layout. The field name differs from the id's spelling, so searching the
   * layout for telLayout will not find it.
   */
  @NonNull
  public final TextInputLayout telLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvAccount;

  private LoginFragmentAuthenticationUnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnCode,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etTel,
      @NonNull LinearLayout layoutOne, @NonNull MaterialButton nextStep,
      @NonNull TextInputLayout telLayout, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvAccount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCode = btnCode;
    this.etCode = etCode;
    this.etTel = etTel;
    this.layoutOne = layoutOne;
    this.nextStep = nextStep;
    this.telLayout = telLayout;
    this.toolBar = toolBar;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentAuthenticationUnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentAuthenticationUnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind casts;
    // attaching happens below only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_fragment_authentication_un, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentAuthenticationUnBinding bind(@NonNull View rootView) {
    // Example: if etTel is absent, id is R.id.etTel at the break. appBar, btnCode and etCode were
    // found, and layoutOne onward are skipped.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCode;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etTel;
      TextInputEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.nextStep;
      MaterialButton nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.tel_layout;
      TextInputLayout telLayout = ViewBindings.findChildViewById(rootView, id);
      if (telLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      MaterialTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The nine found views are
      // passed in the order the fields are declared.
      return new LoginFragmentAuthenticationUnBinding((ConstraintLayout) rootView, appBar, btnCode,
          etCode, etTel, layoutOne, nextStep, telLayout, toolBar, tvAccount);
    }
    // id here is the first unresolved lookup, turned into its package:type/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
