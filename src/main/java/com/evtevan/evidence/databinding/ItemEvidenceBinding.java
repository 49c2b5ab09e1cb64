/*
 * Binds item_evidence, a LinearLayout row with two ShapeableImageView children, a CheckBox and
 * three MaterialTextView children, into final typed fields. Callers either inflate a new row or
 * bind an existing one. Both paths reach bind, which checks all six IDs before constructing.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class ItemEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView btnMore;

  /**
   * The assignment in bind casts to CheckBox, so a view under this ID of another type throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox btnSelect;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView uploaded;

  private ItemEvidenceBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView btnMore,
      @NonNull CheckBox btnSelect, @NonNull MaterialTextView desc,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView name,
      @NonNull MaterialTextView uploaded) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSelect = btnSelect;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.uploaded = uploaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the row gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row itself, while a given parent still
    // shapes its layout parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Lookups follow btnMore, btnSelect, desc, icon, name, uploaded. If a layout has neither desc
    // nor icon, the break after desc fires first and icon is never searched, so only desc is
    // reported.
    missingId: {
      id = R.id.btnMore;
      ShapeableImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.uploaded;
      MaterialTextView uploaded = ViewBindings.findChildViewById(rootView, id);
      if (uploaded == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast needs the root to be a
      // LinearLayout.
      return new ItemEvidenceBinding((LinearLayout) rootView, btnMore, btnSelect, desc, icon, name,
          uploaded);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
