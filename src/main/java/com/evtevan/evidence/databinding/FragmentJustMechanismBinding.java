/*
 * Gives typed access to the fragment_just_mechanism layout, which holds a toolbar and an included
 * layout bound through LayoutRecyclerBinding. inflate passes the new root to bind. bind finds the
 * included view, wraps it in its own binding, then finds the toolbar, and throws naming the first
 * id it could not find.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.evtevan.evidence.R;

/**
 * Holds the views of fragment_just_mechanism.
 */
public final class FragmentJustMechanismBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder rather than a view, built from the child found under R.id.layoutRecycler.
   */
  @NonNull
  public final LayoutRecyclerBinding layoutRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentJustMechanismBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecyclerBinding layoutRecycler, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.layoutRecycler = layoutRecycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJustMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJustMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached so that bind receives it. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_just_mechanism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJustMechanismBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutRecycler;
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // Built right after its view is found and before toolBar is looked up, so any exception from
      // this call comes before the toolbar check.
      LayoutRecyclerBinding binding_layoutRecycler = LayoutRecyclerBinding.bind(layoutRecycler);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentJustMechanismBinding((ConstraintLayout) rootView, binding_layoutRecycler,
          toolBar);
    }
    // If layoutRecycler is found but toolBar is not, id here is R.id.toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
