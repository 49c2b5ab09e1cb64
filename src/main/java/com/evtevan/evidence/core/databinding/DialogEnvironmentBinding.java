/*
 * Binds the dialog_environment layout, a LinearLayout root holding two MaterialButtons, a
 * LinearLayout layoutMenu, a RecyclerView rvData and a MaterialTextView tvTitle, to public final
 * fields. Callers go through inflate, which inflates the layout and hands its root to bind, or
 * call bind on an existing tree. bind resolves the five children in a fixed order and calls the
 * private constructor only when every one is present. The resulting object exposes the views
 * directly and returns the root through getRoot, so dialog code can attach adapters, listeners and
 * text without further lookups.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

/**
 * 证据收集环境信息弹窗
 */
public final class DialogEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogEnvironmentBinding(@NonNull LinearLayout rootView,
                                  @NonNull MaterialButton btnExit, @NonNull MaterialButton btnSetting,
                                  @NonNull LinearLayout layoutMenu, @NonNull RecyclerView rvData,
                                  @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnSetting = btnSetting;
    this.layoutMenu = layoutMenu;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against any container, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call; when attachToParent is true, addView attaches the root
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnvironmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, which decides the reported ID when several views are
      // missing. If btnExit and tvTitle are both absent, the error names btnExit.
      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child has been found at this point. A root that is not a LinearLayout still makes
      // this cast throw ClassCastException.
      return new DialogEnvironmentBinding((LinearLayout) rootView, btnExit, btnSetting, layoutMenu,
          rvData, tvTitle);
    }
    // id is the last one assigned before the break, so it names the first missing child in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
