/*
 * Binds the dialog_app_update layout: a LinearLayout root holding a LinearProgressIndicator and
 * two MaterialTextView labels. bind looks up progress, tvLog and tvName in that order and creates
 * the binding only when every one is found. A missing id ends the search and is reported in a
 * NullPointerException naming it.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of dialog_app_update.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id name, progress, is bound as a ProgressBar in FragmentDetailsBinding. Each
   * binding's declared type must match the view class in its own layout.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialTextView tvLog;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Reached only from bind, after each argument was found non-null.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progress, @NonNull MaterialTextView tvLog,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvLog = tvLog;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog's root view. Attaching, when asked for, is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      // The assignment casts the lookup result, so a view of another class under this id throws
      // ClassCastException.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvLog;
      MaterialTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Checked last. If only this view is absent, the message names tvName.
      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast.
      return new DialogAppUpdateBinding((LinearLayout) rootView, progress, tvLog, tvName);
    }
    // id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
