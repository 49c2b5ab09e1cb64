/*
 * Gives typed access to two LinearLayouts and four text views in the dialog_pay_time_tip layout,
 * whose root is a RelativeLayout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the six views by ID in declaration order and throws a NullPointerException
 * naming the first ID it cannot find. Otherwise it passes all six and the root to the private
 * constructor, which stores them in final fields.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class DialogPayTimeTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final LinearLayout layoutUserDuration;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final MaterialTextView tvBalanceDuration;

  @NonNull
  public final MaterialTextView tvStorage;

  @NonNull
  public final MaterialTextView tvStorageDuration;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private DialogPayTimeTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutUser, @NonNull LinearLayout layoutUserDuration,
      @NonNull MaterialTextView tvBalance, @NonNull MaterialTextView tvBalanceDuration,
      @NonNull MaterialTextView tvStorage, @NonNull MaterialTextView tvStorageDuration) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.layoutUserDuration = layoutUserDuration;
    this.tvBalance = tvBalance;
    this.tvBalanceDuration = tvBalanceDuration;
    this.tvStorage = tvStorage;
    this.tvStorageDuration = tvStorageDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view; the parent only supplies layout params
    // until the optional attach below.
    View root = inflater.inflate(R.layout.dialog_pay_time_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTimeTipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layoutUserDuration;
      LinearLayout layoutUserDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserDuration == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogPayTimeTipBinding((RelativeLayout) rootView, layoutUser, layoutUserDuration,
          tvBalance, tvBalanceDuration, tvStorage, tvStorageDuration);
    }
    // If, for instance, tvBalanceDuration and tvStorage are both missing, the checks stop at
    // tvBalanceDuration, so only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
