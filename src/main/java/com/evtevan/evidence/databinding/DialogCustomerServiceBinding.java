/*
 * Gives typed access to the three text views of the dialog_customer_service layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds tvEmail, tvWechat and
 * tvWorking by ID in that order and throws a NullPointerException naming the first missing one.
 * Otherwise it wraps the root and the three views in an instance whose fields are never
 * reassigned.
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

public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvWechat;

  @NonNull
  public final MaterialTextView tvWorking;

  private DialogCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvEmail, @NonNull MaterialTextView tvWechat,
      @NonNull MaterialTextView tvWorking) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvWechat = tvWechat;
    this.tvWorking = tvWorking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root view is returned; a non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      MaterialTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tvWorking;
      MaterialTextView tvWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvWorking == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
      return new DialogCustomerServiceBinding((LinearLayout) rootView, tvEmail, tvWechat,
          tvWorking);
    }
    // If only tvWorking is missing, id holds R.id.tvWorking here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
