/*
 * Binds the fragment_center layout, whose root is a ConstraintLayout, to eighteen typed child
 * fields. These include an app bar with a toolbar, two cards, an avatar image, several
 * clickable-looking text views and a run of value/title text-view pairs. inflate creates the tree
 * and passes the root to bind. bind looks up the children one by one and builds the holder only
 * when every one is present. The first ID that cannot be found is turned into its resource name
 * and thrown as a NullPointerException, so a layout edit that drops or renames an ID fails as soon
 * as the binding is created.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentCenterBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the cat bindings, and returned as
   * such by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Despite the btn prefix, this field is a RelativeLayout, so any click handling is set on the
   * container view.
   */
  @NonNull
  public final RelativeLayout btnChangeTel;

  /**
   * btnDevice, btnExit, btnPasswd and btnUnRealname are all MaterialTextView, not MaterialButton.
   * Code that needs button-only API cannot use them directly.
   */
  @NonNull
  public final MaterialTextView btnDevice;

  @NonNull
  public final MaterialTextView btnExit;

  @NonNull
  public final MaterialTextView btnPasswd;

  @NonNull
  public final MaterialTextView btnUnRealname;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Here layoutInfo is a MaterialCardView, a different type from the layoutInfo fields in the cat
   * bindings, even though the field name is the same.
   */
  @NonNull
  public final MaterialCardView layoutInfo;

  @NonNull
  public final MaterialCardView layoutSafety;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Each value view such as tvAccountName has its own Title view. Both are separate required IDs,
   * and either one missing stops the bind.
   */
  @NonNull
  public final MaterialTextView tvAccountName;

  @NonNull
  public final MaterialTextView tvAccountNameTitle;

  @NonNull
  public final MaterialTextView tvAuthentication;

  @NonNull
  public final MaterialTextView tvAuthenticationTitle;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvEmailTitle;

  @NonNull
  public final MaterialTextView tvTel;

  @NonNull
  public final MaterialTextView tvTelTitle;

  /**
   * Private and reachable only from bind, after all eighteen views have been null-checked. The
   * argument order must match the field assignments below.
   */
  private FragmentCenterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout btnChangeTel, @NonNull MaterialTextView btnDevice,
      @NonNull MaterialTextView btnExit, @NonNull MaterialTextView btnPasswd,
      @NonNull MaterialTextView btnUnRealname, @NonNull ShapeableImageView ivAvatar,
      @NonNull MaterialCardView layoutInfo, @NonNull MaterialCardView layoutSafety,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvAccountName,
      @NonNull MaterialTextView tvAccountNameTitle, @NonNull MaterialTextView tvAuthentication,
      @NonNull MaterialTextView tvAuthenticationTitle, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvEmailTitle, @NonNull MaterialTextView tvTel,
      @NonNull MaterialTextView tvTelTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChangeTel = btnChangeTel;
    this.btnDevice = btnDevice;
    this.btnExit = btnExit;
    this.btnPasswd = btnPasswd;
    this.btnUnRealname = btnUnRealname;
    this.ivAvatar = ivAvatar;
    this.layoutInfo = layoutInfo;
    this.layoutSafety = layoutSafety;
    this.toolBar = toolBar;
    this.tvAccountName = tvAccountName;
    this.tvAccountNameTitle = tvAccountNameTitle;
    this.tvAuthentication = tvAuthentication;
    this.tvAuthenticationTitle = tvAuthenticationTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvTel = tvTel;
    this.tvTelTitle = tvTelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and keeps attachToRoot false, so inflate returns the
    // ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_center, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A null result at any step breaks to the error path with id still holding that step's ID. The
    // order is fixed, so with both toolBar and tvTel missing, toolBar is the one reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnChangeTel;
      RelativeLayout btnChangeTel = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTel == null) {
        break missingId;
      }

      id = R.id.btnDevice;
      MaterialTextView btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }

      id = R.id.btnExit;
      MaterialTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnPasswd;
      MaterialTextView btnPasswd = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswd == null) {
        break missingId;
      }

      id = R.id.btnUnRealname;
      MaterialTextView btnUnRealname = ViewBindings.findChildViewById(rootView, id);
      if (btnUnRealname == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      MaterialCardView layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSafety;
      MaterialCardView layoutSafety = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafety == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      MaterialTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNameTitle;
      MaterialTextView tvAccountNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNameTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthentication;
      MaterialTextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tvAuthenticationTitle;
      MaterialTextView tvAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticationTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      MaterialTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvTel;
      MaterialTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTelTitle;
      MaterialTextView tvTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTitle == null) {
        break missingId;
      }

      // This line is reached only after all eighteen lookups succeed. The cast then throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCenterBinding((ConstraintLayout) rootView, appBar, btnChangeTel, btnDevice,
          btnExit, btnPasswd, btnUnRealname, ivAvatar, layoutInfo, layoutSafety, toolBar,
          tvAccountName, tvAccountNameTitle, tvAuthentication, tvAuthenticationTitle, tvEmail,
          tvEmailTitle, tvTel, tvTelTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout ID, for
    // example id/tvTelTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
