/*
 * Binds the fragment_feedback layout to typed fields, all resolved once: its app bar, toolbar,
 * submit button, chip group, two text inputs, a TextInputLayout and a LinearLayout. inflate loads
 * the layout, attaches it to a parent only on request, and passes the root to bind. bind finds
 * each of the eight children by id and constructs the binding only when none is missing. The root
 * is kept as a CoordinatorLayout, the type getRoot returns.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtevan.evidence.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a CoordinatorLayout instead of a
   * View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ChipGroup chipMenu;

  @NonNull
  public final TextInputEditText etConnect;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final LinearLayout layoutParam;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private FragmentFeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnSubmit, @NonNull ChipGroup chipMenu,
      @NonNull TextInputEditText etConnect, @NonNull TextInputEditText etContent,
      @NonNull LinearLayout layoutParam, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.chipMenu = chipMenu;
    this.etConnect = etConnect;
    this.etContent = etContent;
    this.layoutParam = layoutParam;
    this.textInputLayout = textInputLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The actual attach happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and id is set before each, so the exception names the first
    // absent view. With appBar present but btnSubmit absent, the message names btnSubmit even if
    // later views are also missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chipMenu;
      ChipGroup chipMenu = ViewBindings.findChildViewById(rootView, id);
      if (chipMenu == null) {
        break missingId;
      }

      id = R.id.etConnect;
      TextInputEditText etConnect = ViewBindings.findChildViewById(rootView, id);
      if (etConnect == null) {
        break missingId;
      }

      id = R.id.etContent;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layoutParam;
      LinearLayout layoutParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutParam == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new FragmentFeedbackBinding((CoordinatorLayout) rootView, appBar, btnSubmit, chipMenu,
          etConnect, etContent, layoutParam, textInputLayout, toolBar);
    }
    // The resource name, of the form package:id/entry, is appended to a fixed prefix to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
