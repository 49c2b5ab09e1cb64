/*
 * Wraps the dialog_screen_tip layout, a LinearLayout root with a single MaterialTextView tvMsg, so
 * dialog code can set the message through that field. inflate creates the tree and delegates to
 * bind, which finds the one child and either builds the binding or throws an exception naming the
 * missing ID.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

/**
 * 屏幕提示弹窗
 */
public final class DialogScreenTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvMsg;

  /**
   * Private, so instances come only from bind, after tvMsg has been checked for null.
   */
  private DialogScreenTipBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_screen_tip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, despite its
      // Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenTipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tvMsg;
      MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // tvMsg was found.
      return new DialogScreenTipBinding((LinearLayout) rootView, tvMsg);
    }
    // With one lookup, id here can only be the tvMsg ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
