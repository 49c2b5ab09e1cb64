/*
 * Binds the dialog_share_password layout to typed fields. Under a LinearLayout root these are an
 * ImageView, a TextInputEditText, an inner LinearLayout, three RadioButtons, a RadioGroup and a
 * BottomSheetDragHandleView. inflate builds the tree and passes its root to bind. bind finds the
 * eight views by id in a fixed order and either wraps them in an instance or throws on the first
 * absent one. Callers read and wire the public fields once they have the instance; the class keeps
 * no other state.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textfield.TextInputEditText;
import com.evtevan.evidence.R;

public final class DialogSharePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSure;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout layoutInput;

  /**
   * Each RadioButton is held as its own field and found by its own id, so bind does not depend on
   * where it sits relative to rgMenu.
   */
  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbNoPassword;

  @NonNull
  public final RadioButton rbRandom;

  @NonNull
  public final RadioGroup rgMenu;

  @NonNull
  public final BottomSheetDragHandleView sheetDrag;

  /**
   * Takes the views in the order bind finds them; no caller outside the class can build one with
   * null fields.
   */
  private DialogSharePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSure,
      @NonNull TextInputEditText etPassword, @NonNull LinearLayout layoutInput,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbNoPassword,
      @NonNull RadioButton rbRandom, @NonNull RadioGroup rgMenu,
      @NonNull BottomSheetDragHandleView sheetDrag) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etPassword = etPassword;
    this.layoutInput = layoutInput;
    this.rbCustom = rbCustom;
    this.rbNoPassword = rbNoPassword;
    this.rbRandom = rbRandom;
    this.rgMenu = rgMenu;
    this.sheetDrag = sheetDrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added to the end of parent's children with addView,
   * so parent must then be non-null.
   */
  @NonNull
  public static DialogSharePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSure;
      // ImageView is the declared type here, so the view behind btnSure must be an ImageView or a
      // subclass, or this assignment fails with ClassCastException.
      ImageView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbNoPassword;
      RadioButton rbNoPassword = ViewBindings.findChildViewById(rootView, id);
      if (rbNoPassword == null) {
        break missingId;
      }

      id = R.id.rbRandom;
      RadioButton rbRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.rgMenu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      id = R.id.sheetDrag;
      BottomSheetDragHandleView sheetDrag = ViewBindings.findChildViewById(rootView, id);
      if (sheetDrag == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new DialogSharePasswordBinding((LinearLayout) rootView, btnSure, etPassword,
          layoutInput, rbCustom, rbNoPassword, rbRandom, rgMenu, sheetDrag);
    }
    // Example message when etPassword is absent: "Missing required view with ID:
    // com.evtevan.evidence:id/etPassword".
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends here; there is no partial result or fallback.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
