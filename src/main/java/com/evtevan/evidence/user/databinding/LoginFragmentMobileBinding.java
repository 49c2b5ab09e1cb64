/*
 * Binds the seventeen-field login_fragment_mobile layout to typed final fields: buttons, text
 * input layouts, edit texts, two LinearLayouts, an app bar, a toolbar and a text view. inflate
 * creates the tree from the layout resource and calls bind on the root. bind looks up each child
 * by id in a fixed order and stops at the first one missing, throwing NullPointerException with
 * that id's name. Only when all sixteen children are found does it cast the root and call the
 * private constructor, which stores every view once.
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

public final class LoginFragmentMobileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnNewCode;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Bound from the resource id code_input_layout, whose spelling differs from this field name;
   * renaming the id in the layout changes the lookup below, not this field.
   */
  @NonNull
  public final TextInputLayout codeInputLayout;

  /**
   * etCode, etNewCode, etNewTel and etTel are all TextInputEditText. Each is matched purely by its
   * own id, so nothing ties an edit text to a particular TextInputLayout here.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etNewCode;

  @NonNull
  public final TextInputEditText etNewTel;

  @NonNull
  public final TextInputEditText etTel;

  /**
   * layoutOne and layoutTwo are both required. bind fails if either is absent, even though the
   * code here never relates them to each other.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final MaterialButton nextStep;

  /**
   * Bound from the id tel_layout; like code_input_layout, its resource name uses underscores while
   * the field is camel case.
   */
  @NonNull
  public final TextInputLayout telLayout;

  /**
   * Bound from the id tel_new_layout.
   */
  @NonNull
  public final TextInputLayout telNewLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvAccount;

  private LoginFragmentMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnCode,
      @NonNull MaterialButton btnNewCode, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputLayout codeInputLayout, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etNewCode, @NonNull TextInputEditText etNewTel,
      @NonNull TextInputEditText etTel, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull MaterialButton nextStep,
      @NonNull TextInputLayout telLayout, @NonNull TextInputLayout telNewLayout,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvAccount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCode = btnCode;
    this.btnNewCode = btnNewCode;
    this.btnSubmit = btnSubmit;
    this.codeInputLayout = codeInputLayout;
    this.etCode = etCode;
    this.etNewCode = etNewCode;
    this.etNewTel = etNewTel;
    this.etTel = etTel;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.nextStep = nextStep;
    this.telLayout = telLayout;
    this.telNewLayout = telNewLayout;
    this.toolBar = toolBar;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only guides layout params. The branch below adds the
    // root to parent on request, and addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.login_fragment_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks to just after this block, bypassing the return. Since
    // id is reassigned before each lookup, the thrown message names the first missing view in this
    // order: appBar, btnCode and onward down to tvAccount.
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

      id = R.id.btnNewCode;
      MaterialButton btnNewCode = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id name here is code_input_layout, so a missing view is reported under that name
      // rather than codeInputLayout.
      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewCode;
      TextInputEditText etNewCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewCode == null) {
        break missingId;
      }

      id = R.id.etNewTel;
      TextInputEditText etNewTel = ViewBindings.findChildViewById(rootView, id);
      if (etNewTel == null) {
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

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.nextStep;
      MaterialButton nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // Reported as tel_layout if missing; the next lookup uses tel_new_layout.
      id = R.id.tel_layout;
      TextInputLayout telLayout = ViewBindings.findChildViewById(rootView, id);
      if (telLayout == null) {
        break missingId;
      }

      id = R.id.tel_new_layout;
      TextInputLayout telNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (telNewLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Last lookup; if it fails, id holds R.id.tvAccount and the message names that id.
      id = R.id.tvAccount;
      MaterialTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two with the same
      // type, such as the four edit texts or three text input layouts, would still compile but
      // bind the wrong views. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new LoginFragmentMobileBinding((ConstraintLayout) rootView, appBar, btnCode, btnNewCode,
          btnSubmit, codeInputLayout, etCode, etNewCode, etNewTel, etTel, layoutOne, layoutTwo,
          nextStep, telLayout, telNewLayout, toolBar, tvAccount);
    }
    // The numeric id is resolved to its package:type/name string. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
