/*
 * Binds the views of the login_layout_edit layout, whose root must be a LinearLayout, to fourteen
 * typed fields. inflate reads the layout and hands its root to bind. bind finds each required
 * child by id in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it. Otherwise it builds the binding.
 */
package com.evtevan.evidence.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.user.R;

public final class LoginLayoutEditBinding implements ViewBinding {
  /**
   * Set from the view given to bind, after a cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialTextView btnForgotPass;

  @NonNull
  public final MaterialTextView btnProtocol;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPasswd;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputLayout passwdLayout;

  @NonNull
  public final TextInputLayout telLayout;

  @NonNull
  public final TextView tvPromptTitle;

  @NonNull
  public final TextView tvPromptTitleDesc;

  private LoginLayoutEditBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCode,
      @NonNull MaterialTextView btnForgotPass, @NonNull MaterialTextView btnProtocol,
      @NonNull CheckBox cbAgree, @NonNull TextInputLayout codeInputLayout,
      @NonNull LinearLayout codeLayout, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etPasswd, @NonNull TextInputEditText etTel,
      @NonNull MaterialButton login, @NonNull TextInputLayout passwdLayout,
      @NonNull TextInputLayout telLayout, @NonNull TextView tvPromptTitle,
      @NonNull TextView tvPromptTitleDesc) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnForgotPass = btnForgotPass;
    this.btnProtocol = btnProtocol;
    this.cbAgree = cbAgree;
    this.codeInputLayout = codeInputLayout;
    this.codeLayout = codeLayout;
    this.etCode = etCode;
    this.etPasswd = etPasswd;
    this.etTel = etTel;
    this.login = login;
    this.passwdLayout = passwdLayout;
    this.telLayout = telLayout;
    this.tvPromptTitle = tvPromptTitle;
    this.tvPromptTitleDesc = tvPromptTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must place getRoot() in a
   * container.
   */
  @NonNull
  public static LoginLayoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The manual addView below does it when
    // asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.login_layout_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child has already been attached when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LoginLayoutEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left by break with id set to the lookup that failed. Reaching the
    // return means all fourteen views were found.
    missingId: {
      id = R.id.btnCode;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btnForgotPass;
      MaterialTextView btnForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPass == null) {
        break missingId;
      }

      id = R.id.btnProtocol;
      MaterialTextView btnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnProtocol == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // This id is spelled code_input_layout, unlike the camelCase ids around it. A rename in the
      // layout needs the same change here.
      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPasswd;
      TextInputEditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.etTel;
      TextInputEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // Snake-case id mapped to the camelCase field passwdLayout; the same holds for tel_layout
      // below.
      id = R.id.passwd_layout;
      TextInputLayout passwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwdLayout == null) {
        break missingId;
      }

      id = R.id.tel_layout;
      TextInputLayout telLayout = ViewBindings.findChildViewById(rootView, id);
      if (telLayout == null) {
        break missingId;
      }

      id = R.id.tvPromptTitle;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvPromptTitleDesc;
      TextView tvPromptTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitleDesc == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new LoginLayoutEditBinding((LinearLayout) rootView, btnCode, btnForgotPass,
          btnProtocol, cbAgree, codeInputLayout, codeLayout, etCode, etPasswd, etTel, login,
          passwdLayout, telLayout, tvPromptTitle, tvPromptTitleDesc);
    }
    // getResourceName gives the full name of the failing id, for example <package>:id/etTel, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
