/*
 * Holds typed references to the views of the activity_evidence layout: a ConstraintLayout root
 * with a FragmentContainerView, a RelativeLayout layoutTip and a MaterialTextView tvTip. Both
 * inflate overloads end in bind, and bind can also be called on a tree that was inflated
 * elsewhere. The constructor is private, so bind is the only place an instance is built, and it
 * does so only after each child has been found. All references are resolved once and kept in final
 * fields, so later code reads them without searching the tree again.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

/**
 * 证据收集页面
 */
public final class ActivityEvidenceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It comes from the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final MaterialTextView tvTip;

  private ActivityEvidenceBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FragmentContainerView fragmentContainer,
                                 @NonNull RelativeLayout layoutTip, @NonNull MaterialTextView tvTip) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutTip = layoutTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so a given parent only supplies layout parameters.
    // Attaching is done by the explicit addView, and passing true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      RelativeLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast expects the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all three children were found.
      return new ActivityEvidenceBinding((ConstraintLayout) rootView, fragmentContainer, layoutTip,
          tvTip);
    }
    // id still holds the lookup that failed. For example, a tree that has fragmentContainer and
    // layoutTip but lacks tvTip reports the full resource name of tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
