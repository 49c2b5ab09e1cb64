/*
 * Binds the views of the login_fragment_login layout, including a nested binding for an included
 * edit layout, to typed final fields. inflate creates the tree and calls bind, which finds the app
 * bar, three login controls, a LinearLayout, the included layout and the toolbar by id. The
 * included layout's view is wrapped with LoginLayoutEditBinding.bind before it is stored.
 * Construction happens only when every lookup succeeds; otherwise bind throws NullPointerException
 * naming the first missing id in lookup order.
 */
package com.evtevan.evidence.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evtevan.evidence.user.R;

public final class LoginFragmentLoginBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to ConstraintLayout, and the value returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Declared as a plain ImageView, not a button widget, so only ImageView methods are available
   * without a cast.
   */
  @NonNull
  public final ImageView btnLoginAlipay;

  @NonNull
  public final MaterialButton btnLoginOther;

  @NonNull
  public final ImageView btnLoginWecha;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Holds a nested binding rather than a View. It wraps the subtree found under R.id.loginLayout,
   * and its views are reached through this object's own fields.
   */
  @NonNull
  public final LoginLayoutEditBinding loginLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  private LoginFragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnLoginAlipay,
      @NonNull MaterialButton btnLoginOther, @NonNull ImageView btnLoginWecha,
      @NonNull LinearLayout llMore, @NonNull LoginLayoutEditBinding loginLayout,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnLoginAlipay = btnLoginAlipay;
    this.btnLoginOther = btnLoginOther;
    this.btnLoginWecha = btnLoginWecha;
    this.llMore = llMore;
    this.loginLayout = loginLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so parent only supplies layout
    // params. addView below attaches it explicitly, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.login_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block to the throw after it. Because id is assigned
    // before each lookup, the message names exactly the first view that was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnLoginAlipay;
      ImageView btnLoginAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAlipay == null) {
        break missingId;
      }

      id = R.id.btnLoginOther;
      MaterialButton btnLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOther == null) {
        break missingId;
      }

      id = R.id.btnLoginWecha;
      ImageView btnLoginWecha = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWecha == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // Kept as a plain View because it is only used as the argument to the nested bind, not
      // stored itself.
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // The nested bind runs before toolBar is looked up. Any exception it throws leaves this
      // method directly, so the missing-view message below is never built for it.
      LoginLayoutEditBinding binding_loginLayout = LoginLayoutEditBinding.bind(loginLayout);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all seven lookups have passed, and it
      // throws ClassCastException for any other root type.
      return new LoginFragmentLoginBinding((ConstraintLayout) rootView, appBar, btnLoginAlipay,
          btnLoginOther, btnLoginWecha, llMore, binding_loginLayout, toolBar);
    }
    // getResourceName yields the package:type/name form of the id, or throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
