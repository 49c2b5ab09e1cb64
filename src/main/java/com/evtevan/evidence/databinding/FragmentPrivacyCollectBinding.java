/*
 * Binds the fragment_privacy_collect layout: an app bar, a toolbar and an included recycler
 * section wrapped in its own binding. inflate creates the tree and passes the root to bind. bind
 * checks the three ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentPrivacyCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the include's binding instead of the raw included view, so its inner views are reached
   * through that object.
   */
  @NonNull
  public final LayoutRecyclerBinding layoutRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentPrivacyCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutRecyclerBinding layoutRecycler,
      @NonNull MaterialToolbar toolBar) {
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
  public static FragmentPrivacyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, is used only for layout parameters. Adding to it is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_privacy_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyCollectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      // The include is fetched as a plain View, and its own bind resolves the views inside it.
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // Runs before the toolBar lookup, so the recycler section is bound first.
      LayoutRecyclerBinding binding_layoutRecycler = LayoutRecyclerBinding.bind(layoutRecycler);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPrivacyCollectBinding((ConstraintLayout) rootView, appBar,
          binding_layoutRecycler, toolBar);
    }
    // Example: if appBar is found but the include is not, id still holds the layoutRecycler id
    // here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
