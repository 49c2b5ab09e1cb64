/*
 * Binds the dialog_about layout, whose root is a LinearLayout, and exposes four MaterialTextView
 * labels. Each snake_case id in the layout maps to a camelCase field, for example
 * design_about_info to designAboutInfo. bind resolves the ids in order and constructs the binding
 * only when all four are present. The first one missing is reported through a NullPointerException
 * carrying its resource name.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of dialog_about.
 */
public final class DialogAboutBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the ConstraintLayout roots of the activity bindings, because bind
   * casts this layout's root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView designAboutInfo;

  @NonNull
  public final MaterialTextView designAboutTitle;

  @NonNull
  public final MaterialTextView designAboutVersion;

  @NonNull
  public final MaterialTextView designRecordKeeping;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private DialogAboutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView designAboutInfo, @NonNull MaterialTextView designAboutTitle,
      @NonNull MaterialTextView designAboutVersion, @NonNull MaterialTextView designRecordKeeping) {
    this.rootView = rootView;
    this.designAboutInfo = designAboutInfo;
    this.designAboutTitle = designAboutTitle;
    this.designAboutVersion = designAboutVersion;
    this.designRecordKeeping = designRecordKeeping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root. Passing false keeps the returned view as the
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a failure with several labels absent reports design_about_info.
      id = R.id.design_about_info;
      MaterialTextView designAboutInfo = ViewBindings.findChildViewById(rootView, id);
      if (designAboutInfo == null) {
        break missingId;
      }

      id = R.id.design_about_title;
      MaterialTextView designAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (designAboutTitle == null) {
        break missingId;
      }

      id = R.id.design_about_version;
      MaterialTextView designAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (designAboutVersion == null) {
        break missingId;
      }

      // The last lookup. Once it succeeds, every field of the binding will be non-null.
      id = R.id.design_record_keeping;
      MaterialTextView designRecordKeeping = ViewBindings.findChildViewById(rootView, id);
      if (designRecordKeeping == null) {
        break missingId;
      }

      // Fails with ClassCastException if the dialog layout's root is not a LinearLayout.
      return new DialogAboutBinding((LinearLayout) rootView, designAboutInfo, designAboutTitle,
          designAboutVersion, designRecordKeeping);
    }
    // The message uses the snake_case id name from the layout, such as design_record_keeping, not
    // the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
