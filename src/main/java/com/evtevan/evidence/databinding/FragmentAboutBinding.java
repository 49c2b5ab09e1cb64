/*
 * Binds the fragment_about layout to typed fields: a ConstraintLayout root with an AppBarLayout, a
 * MaterialToolbar, an ImageView, two LinearLayouts and eight MaterialTextViews. inflate builds the
 * tree from the layout and passes its root to bind. bind fetches all thirteen children by id in
 * alphabetical order and stops with a NullPointerException at the first it cannot find. Only a
 * fully populated instance is returned, and its fields are final, so one binding stays tied to the
 * single view tree it was made from.
 */
package com.evtevan.evidence.databinding;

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
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btnCheck, btnCustomerService and btnLog are held as MaterialTextView, not MaterialButton, so
   * the view found under each id must be a MaterialTextView or a subclass.
   */
  @NonNull
  public final MaterialTextView btnCheck;

  @NonNull
  public final MaterialTextView btnCustomerService;

  @NonNull
  public final MaterialTextView btnLog;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvCopyright;

  @NonNull
  public final MaterialTextView tvPolicy;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvRecordKeeping;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Fourteen parameters in the same order as the fields; bind is the only caller and passes the
   * root first.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialTextView btnCheck, @NonNull MaterialTextView btnCustomerService,
      @NonNull MaterialTextView btnLog, @NonNull ImageView icon,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvCopyright,
      @NonNull MaterialTextView tvPolicy, @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvRecordKeeping, @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCheck = btnCheck;
    this.btnCustomerService = btnCustomerService;
    this.btnLog = btnLog;
    this.icon = icon;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.toolBar = toolBar;
    this.tvCopyright = tvCopyright;
    this.tvPolicy = tvPolicy;
    this.tvPrivacy = tvPrivacy;
    this.tvRecordKeeping = tvRecordKeeping;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root keeps no container layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Adding to parent happens separately, so
    // bind always gets the ConstraintLayout root and never parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If icon and toolBar are both missing, icon is
      // checked at the fifth step and toolBar at the eighth, so the message names icon.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      MaterialTextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnCustomerService;
      MaterialTextView btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btnLog;
      MaterialTextView btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // toolBar and appBar are each found by id from the root, so the toolbar may sit inside the
      // app bar or elsewhere in the tree.
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      MaterialTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      MaterialTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRecordKeeping;
      MaterialTextView tvRecordKeeping = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordKeeping == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirteen lookups pass, so a missing
      // child is reported ahead of a wrong root type.
      return new FragmentAboutBinding((ConstraintLayout) rootView, appBar, btnCheck,
          btnCustomerService, btnLog, icon, layoutBottom, layoutTop, toolBar, tvCopyright, tvPolicy,
          tvPrivacy, tvRecordKeeping, tvVersion);
    }
    // The name comes from the resource table, e.g. "com.evtevan.evidence:id/btnLog" when btnLog is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
