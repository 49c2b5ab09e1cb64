/*
 * Binds item_classify, a ConstraintLayout with one MaterialTextView and two plain View children,
 * into final fields. bind resolves name, viewBg and viewStatus by ID in that order and only then
 * calls the private constructor.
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

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class ItemClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView name;

  /**
   * Declared as plain View, so any view type under this ID is accepted. Type-specific methods need
   * a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewStatus;

  private ItemClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView name,
      @NonNull View viewBg, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.name = name;
    this.viewBg = viewBg;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The parent only lends layout
    // parameters unless attachToParent asks for addView, which then needs it non-null.
    View root = inflater.inflate(R.layout.item_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Since id is set before each search, a layout lacking only viewStatus exits this block with
    // id equal to R.id.viewStatus.
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemClassifyBinding((ConstraintLayout) rootView, name, viewBg, viewStatus);
    }
    // The failed ID becomes its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
