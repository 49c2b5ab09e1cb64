/*
 * Binds the item_website layout, whose root is a SquareFrameLayout, to its single tip text view.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

import top.dratevex.common.widget.SquareFrameLayout;

public final class ItemWebsiteBinding implements ViewBinding {
  /**
   * getRoot returns this field with its SquareFrameLayout type, so callers can use that class's
   * members without a cast.
   */
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final MaterialTextView tip;

  private ItemWebsiteBinding(@NonNull SquareFrameLayout rootView, @NonNull MaterialTextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root, which bind needs.
    // Attachment, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the exception path can name only tip.
      id = R.id.tip;
      MaterialTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast succeeds only if the root passed in is a SquareFrameLayout or a subclass of it.
      return new ItemWebsiteBinding((SquareFrameLayout) rootView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
