/*
 * Gives typed, non-null access to the app bar, toolbar and included recycler layout of the
 * fragment_security layout. Both inflate overloads build that layout and pass its root to bind.
 * bind finds each view by id in a fixed order and stops at the first one that is absent. Each
 * reference is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.evtevan.evidence.databinding;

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
import com.evtevan.evidence.R;

public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding of the included layout rather than its root view, so nested views are
   * reached through this field and then that binding's own members.
   */
  @NonNull
  public final LayoutRecyclerBinding layoutRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LayoutRecyclerBinding layoutRecycler, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutRecycler = layoutRecycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach set to false lets it create layout params that
    // suit parent, while attaching is done by the next step. A true attachToParent therefore needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // The included view is found here by its id on the outer tree and only then handed to
      // LayoutRecyclerBinding.bind, which resolves its inner views.
      LayoutRecyclerBinding binding_layoutRecycler = LayoutRecyclerBinding.bind(layoutRecycler);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a view that passed every lookup but is
      // not a ConstraintLayout.
      return new FragmentSecurityBinding((ConstraintLayout) rootView, appBar,
          binding_layoutRecycler, toolBar);
    }
    // Only the first missing id reaches the message; if both appBar and toolBar were absent, the
    // error would name appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
