/*
 * Binds the item_environment layout, whose root is a LinearLayout, to four typed child fields: two
 * MaterialTextViews, an ImageView and a ProgressBar. Both inflate overloads inflate the root
 * detached, add it to the parent only on request, and hand it to bind. bind resolves each id
 * before it builds the instance.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

public final class ItemEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView msg;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ProgressBar stateBar;

  @NonNull
  public final MaterialTextView tip;

  private ItemEnvironmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView msg,
      @NonNull ImageView state, @NonNull ProgressBar stateBar, @NonNull MaterialTextView tip) {
    this.rootView = rootView;
    this.msg = msg;
    this.state = state;
    this.stateBar = stateBar;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too, so bind always gets the item root, never the parent. A null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run msg, state, stateBar, tip. When several views are absent, the exception names
    // the first in this order; if both stateBar and tip are absent, it names stateBar.
    missingId: {
      id = R.id.msg;
      MaterialTextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateBar;
      ProgressBar stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tip;
      MaterialTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemEnvironmentBinding((LinearLayout) rootView, msg, state, stateBar, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
