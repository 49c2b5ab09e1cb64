/*
 * Wraps the fragment_video layout, exposing its ConstraintLayout root and eight children: an app
 * bar, a toolbar, two buttons and four text views. The inflate overloads create the view tree and
 * pass it to bind. bind looks up each child by id once and builds the holder through the private
 * constructor. After that, callers use the public final fields in place of repeated findViewById
 * calls. If a child is missing, bind throws a NullPointerException that names the first absent id.
 */
package com.evtevan.evidence.core.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

/**
 * The private constructor means bind is the only way to get an instance, so every field is
 * non-null once the holder exists.
 */
public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; bind casts the passed view to this type before
   * the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final MaterialButton btnEnd;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final MaterialTextView tvBalanceDuration;

  @NonNull
  public final MaterialTextView tvStorage;

  @NonNull
  public final MaterialTextView tvStorageDuration;

  /**
   * Assigns references only and performs no validation, so bind must find all eight views before
   * calling it.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnCapture, @NonNull MaterialButton btnEnd,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvBalance,
      @NonNull MaterialTextView tvBalanceDuration, @NonNull MaterialTextView tvStorage,
      @NonNull MaterialTextView tvStorageDuration) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCapture = btnCapture;
    this.btnEnd = btnEnd;
    this.toolBar = toolBar;
    this.tvBalance = tvBalance;
    this.tvBalanceDuration = tvBalanceDuration;
    this.tvStorage = tvStorage;
    this.tvStorageDuration = tvStorageDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned root
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root receives LayoutParams matching the parent's type, while
    // attachToRoot false keeps it unattached at this point.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added before bind, so
      // a bind failure still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    // Each step sets id, searches the root's descendants and breaks on null, so the checks run in
    // field order and stop at the first gap; if appBar and btnCapture exist but btnEnd does not,
    // id ends as R.id.btnEnd.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      MaterialButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      MaterialButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceDuration;
      MaterialTextView tvBalanceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDuration == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      MaterialTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tvStorageDuration;
      MaterialTextView tvStorageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDuration == null) {
        break missingId;
      }

      // Only reached once all eight lookups return views; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentVideoBinding((ConstraintLayout) rootView, appBar, btnCapture, btnEnd,
          toolBar, tvBalance, tvBalanceDuration, tvStorage, tvStorageDuration);
    }
    // getResourceName gives the package:type/entry form of the failing id, so for the trace above
    // the message ends with id/btnEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
