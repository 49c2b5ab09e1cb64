/*
 * Exposes the views of the fragment_sub_account_add form as typed fields. The form holds name,
 * email, phone, two password fields, remark, a parameter container, an add button, an app bar and
 * a toolbar, all inside a CoordinatorLayout root. inflate builds the layout and passes its root to
 * bind. bind resolves fourteen ids in sequence and builds the binding only when all are present.
 * Otherwise it throws, naming the first id absent. The constructor is private and every field is
 * final, so a binding comes only from bind and never changes.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtevan.evidence.R;

public final class FragmentSubAccountAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Email, phone and both password inputs are bound together with their TextInputLayout wrappers,
   * while name and remark are bound only as edit texts.
   */
  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPasswd;

  /**
   * etPasswd2 is a separate field from etPasswd; any comparison of the two entries has to read
   * both.
   */
  @NonNull
  public final TextInputEditText etPasswd2;

  @NonNull
  public final TextInputLayout etPasswd2Layout;

  @NonNull
  public final TextInputLayout etPasswdLayout;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout etPhoneLayout;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final LinearLayout layoutParam;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Every argument has already passed a null check in bind; keep this parameter list and the call
   * in bind in the same order when adding a view.
   */
  private FragmentSubAccountAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAdd,
      @NonNull TextInputEditText etEmail, @NonNull TextInputLayout etEmailLayout,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPasswd,
      @NonNull TextInputEditText etPasswd2, @NonNull TextInputLayout etPasswd2Layout,
      @NonNull TextInputLayout etPasswdLayout, @NonNull TextInputEditText etPhone,
      @NonNull TextInputLayout etPhoneLayout, @NonNull TextInputEditText etRemark,
      @NonNull LinearLayout layoutParam, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAdd = btnAdd;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.etName = etName;
    this.etPasswd = etPasswd;
    this.etPasswd2 = etPasswd2;
    this.etPasswd2Layout = etPasswd2Layout;
    this.etPasswdLayout = etPasswdLayout;
    this.etPhone = etPhone;
    this.etPhoneLayout = etPhoneLayout;
    this.etRemark = etRemark;
    this.layoutParam = layoutParam;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The root is a CoordinatorLayout here, unlike the ConstraintLayout and LinearLayout roots of
    // the other screens' bindings.
    return rootView;
  }

  @NonNull
  public static FragmentSubAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, leaving it detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this point; a true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_sub_account_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubAccountAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Checks follow the field list rather than screen order, so etPasswd2Layout is tested before
      // etPasswdLayout; when both are missing, the error names etPasswd2Layout.
      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById returns null when no descendant of rootView has the id, and each null
      // leaves the block at once, skipping the remaining lookups.
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailLayout;
      TextInputLayout etEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLayout == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPasswd;
      TextInputEditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.etPasswd2;
      TextInputEditText etPasswd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd2 == null) {
        break missingId;
      }

      id = R.id.etPasswd2Layout;
      TextInputLayout etPasswd2Layout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd2Layout == null) {
        break missingId;
      }

      id = R.id.etPasswdLayout;
      TextInputLayout etPasswdLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswdLayout == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneLayout;
      TextInputLayout etPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLayout == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layoutParam;
      LinearLayout layoutParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutParam == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even after
      // all fourteen views were found.
      return new FragmentSubAccountAddBinding((CoordinatorLayout) rootView, appBar, btnAdd, etEmail,
          etEmailLayout, etName, etPasswd, etPasswd2, etPasswd2Layout, etPasswdLayout, etPhone,
          etPhoneLayout, etRemark, layoutParam, toolBar);
    }
    // id still holds the identifier whose lookup failed, so the message carries its full name, for
    // example com.evtevan.evidence:id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised instead of returning a partly filled binding, so code using these fields
    // need not check them for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
