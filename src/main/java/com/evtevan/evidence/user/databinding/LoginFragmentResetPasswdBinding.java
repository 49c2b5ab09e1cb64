/*
 * Binds the views of the login_fragment_reset_passwd layout: an app bar, the root container, a
 * nested edit-layout binding and a toolbar. inflate creates the tree and calls bind on the root.
 * bind finds the children by id, wraps the included layout with LoginLayoutEditBinding.bind, and
 * constructs the binding only when every lookup succeeds. The container field and getRoot refer to
 * the same root object.
 */
package com.evtevan.evidence.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evtevan.evidence.user.R;

public final class LoginFragmentResetPasswdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding for the subtree under R.id.loginLayout, not a plain View.
   */
  @NonNull
  public final LoginLayoutEditBinding loginLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  private LoginFragmentResetPasswdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout container,
      @NonNull LoginLayoutEditBinding loginLayout, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.loginLayout = loginLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so parent serves only for layout params. addView attaches
    // explicitly and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.login_fragment_reset_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentResetPasswdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, with id holding the id that failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast here, right after appBar is found. A root that is not a ConstraintLayout
      // throws ClassCastException before the loginLayout and toolBar lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loginLayout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // Runs before toolBar is looked up; an exception from the nested bind leaves this method
      // without the missing-view message.
      LoginLayoutEditBinding binding_loginLayout = LoginLayoutEditBinding.bind(loginLayout);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new LoginFragmentResetPasswdBinding((ConstraintLayout) rootView, appBar, container,
          binding_loginLayout, toolBar);
    }
    // getResourceName gives the package:type/name for the message, or throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
