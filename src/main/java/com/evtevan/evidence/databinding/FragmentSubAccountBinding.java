/*
 * Binds the fragment_sub_account layout, which has an app bar, a toolbar and an included recycler
 * layout. inflate produces that view tree, and bind resolves the three children by id in order.
 * bind returns a binding only when all three exist, and otherwise throws with the name of the
 * first missing id. References are final and set once in the private constructor.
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

public final class FragmentSubAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Uses the same LayoutRecyclerBinding type as the other list screens, but here the included
   * view's id is layoutRv, not layoutRecycler.
   */
  @NonNull
  public final LayoutRecyclerBinding layoutRv;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentSubAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutRecyclerBinding layoutRv,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutRv = layoutRv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, no container layout params, and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutRv;
      View layoutRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutRv == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is found, so a missing layoutRv
      // is reported before any of its inner views are looked up.
      LayoutRecyclerBinding binding_layoutRv = LayoutRecyclerBinding.bind(layoutRv);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException despite passing every lookup.
      return new FragmentSubAccountBinding((ConstraintLayout) rootView, appBar, binding_layoutRv,
          toolBar);
    }
    // Because id is set before each lookup, it names the view that failed, for example toolBar
    // when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
