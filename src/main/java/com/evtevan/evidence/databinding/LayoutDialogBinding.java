/*
 * Gives typed access to the layout_dialog layout, a NestedScrollView holding one text view,
 * tvContent. inflate passes the new root to bind. bind throws NullPointerException naming
 * tvContent if that view is absent, and otherwise wraps the root and that view.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of layout_dialog.
 */
public final class LayoutDialogBinding implements ViewBinding {
  /**
   * Unlike the fragment holders, the root here is a NestedScrollView, and bind casts to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView tvContent;

  private LayoutDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind gets the scroll view itself. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, even though
      // tvContent was found.
      return new LayoutDialogBinding((NestedScrollView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
