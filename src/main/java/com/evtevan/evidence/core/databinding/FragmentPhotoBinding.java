/*
 * Maps the fragment_photo layout onto public final fields: an AppBarLayout and MaterialToolbar,
 * the MaterialButtons btnEncryption and btnTake, the ImageView ivPic and the LinearLayout
 * menuGroup, all under a ConstraintLayout root. The inflate overloads create the tree and pass its
 * root to bind, and bind can also be given a tree inflated elsewhere. bind checks all six children
 * in alphabetical ID order and calls the private constructor only when none is missing; otherwise
 * it throws before any binding object exists. getRoot hands back the root view for whoever hosts
 * the layout.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evtevan.evidence.core.R;

/**
 * 拍照界面
 */
public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnEncryption;

  @NonNull
  public final MaterialButton btnTake;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout menuGroup;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Private and called only from bind, after each argument has been found non-null.
   */
  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                              @NonNull MaterialButton btnEncryption, @NonNull MaterialButton btnTake,
                              @NonNull ImageView ivPic, @NonNull LinearLayout menuGroup,
                              @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEncryption = btnEncryption;
    this.btnTake = btnTake;
    this.ivPic = ivPic;
    this.menuGroup = menuGroup;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied against any container and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, and attaching happens through addView only when requested. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several views are missing. If ivPic and
      // toolBar are both absent, the message names ivPic.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnEncryption;
      MaterialButton btnEncryption = ViewBindings.findChildViewById(rootView, id);
      if (btnEncryption == null) {
        break missingId;
      }

      id = R.id.btnTake;
      MaterialButton btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      LinearLayout menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Every child exists here. The root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, appBar, btnEncryption, btnTake,
          ivPic, menuGroup, toolBar);
    }
    // id is the ID of the first failed lookup. For example, a tree lacking only menuGroup reports
    // that ID's full resource name after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
