/*
 * Binds the fragment_history_recharge layout to typed fields: an app bar, a toolbar and the nested
 * LayoutRecyclerBinding of its included recycler section. inflate creates the view tree and passes
 * its root to bind, the only caller of the private constructor. bind checks appBar, the include
 * and toolBar in that order. The first absent one ends binding with a NullPointerException
 * carrying its resource name.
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

public final class FragmentHistoryRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LayoutRecyclerBinding layoutRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentHistoryRechargeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHistoryRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives an unattached root and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives at most one attach;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_history_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRechargeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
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
      LayoutRecyclerBinding binding_layoutRecycler = LayoutRecyclerBinding.bind(layoutRecycler);

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only with all three children found; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new FragmentHistoryRechargeBinding((ConstraintLayout) rootView, appBar,
          binding_layoutRecycler, toolBar);
    }
    // For a missing toolBar, id is still R.id.toolBar here, so the message ends with the name
    // id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
