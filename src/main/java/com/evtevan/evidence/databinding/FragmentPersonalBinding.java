/*
 * Binds the fragment_personal layout. The layout has an app bar, a toolbar and a scroll view, plus
 * two included sections that get their own binding objects rather than plain views. inflate builds
 * the tree and passes the root to bind. bind checks the ids one after another and delegates each
 * include to that section's bind before checking the next id. The first id not found ends the
 * lookup with a NullPointerException naming it.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evtevan.evidence.R;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as the include's own binding, so callers reach the views inside the menu section through
   * it.
   */
  @NonNull
  public final LayoutPersonalMenuBinding layoutMenu;

  @NonNull
  public final LayoutPersonalUserBinding layoutUser;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutPersonalMenuBinding layoutMenu,
      @NonNull LayoutPersonalUserBinding layoutUser, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutMenu = layoutMenu;
    this.layoutUser = layoutUser;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      // Looked up as a plain View because that include's own binding, not this class, resolves the
      // views inside it.
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Wrapped right after it is found, so this nested bind runs before the layoutUser,
      // scrollView and toolBar ids are checked.
      LayoutPersonalMenuBinding binding_layoutMenu = LayoutPersonalMenuBinding.bind(layoutMenu);

      id = R.id.layoutUser;
      View layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }
      // Handled the same way as the menu include. Only finding the include's own id is checked in
      // this method.
      LayoutPersonalUserBinding binding_layoutUser = LayoutPersonalUserBinding.bind(layoutUser);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, appBar, binding_layoutMenu,
          binding_layoutUser, scrollView, toolBar);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
