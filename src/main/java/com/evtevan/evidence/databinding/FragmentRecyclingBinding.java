/*
 * Binds the fragment_recycling layout: an app bar, a toolbar, three buttons in a linear layout and
 * an included recycler section with its own binding. The inflate overloads create the tree and
 * pass its root to bind. bind resolves each id in turn and delegates the include to its own bind
 * before continuing. The first id that cannot be found stops the lookup, and bind throws a
 * NullPointerException naming it. No instance with a missing view is ever returned.
 */
package com.evtevan.evidence.databinding;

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
import com.evtevan.evidence.R;

public final class FragmentRecyclingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final LinearLayout layoutMenu;

  /**
   * Holds the include's binding rather than the included View, so the recycler section's inner
   * views are reached through it.
   */
  @NonNull
  public final LayoutRecyclerBinding layoutRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Private; every binding is assembled by bind from views it has already found.
   */
  private FragmentRecyclingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnRestore, @NonNull MaterialButton btnSelectAll,
      @NonNull LinearLayout layoutMenu, @NonNull LayoutRecyclerBinding layoutRecycler,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDelete = btnDelete;
    this.btnRestore = btnRestore;
    this.btnSelectAll = btnSelectAll;
    this.layoutMenu = layoutMenu;
    this.layoutRecycler = layoutRecycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes the root's layout parameters, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_recycling, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes the next line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // The three buttons are checked in this order. If both btnDelete and btnRestore are absent,
      // the message names only btnDelete.
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      // The include is found as a plain View, and its inner views are then resolved by its own
      // binding on the next step.
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // Runs before the toolBar lookup, so the recycler section is bound before the last id is
      // checked.
      LayoutRecyclerBinding binding_layoutRecycler = LayoutRecyclerBinding.bind(layoutRecycler);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. A root of another class throws ClassCastException here.
      return new FragmentRecyclingBinding((ConstraintLayout) rootView, appBar, btnDelete, btnRestore,
          btnSelectAll, layoutMenu, binding_layoutRecycler, toolBar);
    }
    // Reached only after a break. id is then the id of the first view whose lookup returned null,
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
