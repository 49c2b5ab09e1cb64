/*
 * Ties the fragment_evidence_filter layout to one object whose final fields hold its twelve child
 * views, so callers reach them without repeated lookups. The single-argument inflate delegates to
 * the three-argument form. That form inflates the layout and hands the new root to bind. bind can
 * also be called directly on a view already built from that layout. It resolves each child by id
 * in a fixed order and only then calls the private constructor, so every field of a returned
 * instance is non-null, and getRoot returns the root as a LinearLayout.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentEvidenceFilterBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type narrows ViewBinding's View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnEndTime;

  @NonNull
  public final MaterialButton btnRest;

  @NonNull
  public final MaterialButton btnReverse;

  @NonNull
  public final MaterialTextView btnStartTime;

  @NonNull
  public final RadioButton cbUploaded;

  @NonNull
  public final RadioButton cbUploadedAll;

  @NonNull
  public final RadioButton cbUploadedNot;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ChipGroup groupFunc;

  @NonNull
  public final RadioGroup rgUpload;

  @NonNull
  public final ChipGroup sortGroup;

  @NonNull
  public final TextView tvSorting;

  /**
   * Private so that instances come only from bind, which passes each view after checking that it
   * is non-null.
   */
  private FragmentEvidenceFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnEndTime, @NonNull MaterialButton btnRest,
      @NonNull MaterialButton btnReverse, @NonNull MaterialTextView btnStartTime,
      @NonNull RadioButton cbUploaded, @NonNull RadioButton cbUploadedAll,
      @NonNull RadioButton cbUploadedNot, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull ChipGroup groupFunc, @NonNull RadioGroup rgUpload, @NonNull ChipGroup sortGroup,
      @NonNull TextView tvSorting) {
    this.rootView = rootView;
    this.btnEndTime = btnEndTime;
    this.btnRest = btnRest;
    this.btnReverse = btnReverse;
    this.btnStartTime = btnStartTime;
    this.cbUploaded = cbUploaded;
    this.cbUploadedAll = cbUploadedAll;
    this.cbUploadedNot = cbUploadedNot;
    this.dragHandle = dragHandle;
    this.groupFunc = groupFunc;
    this.rgUpload = rgUpload;
    this.sortGroup = sortGroup;
    this.tvSorting = tvSorting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so the attach below is the only one, done by hand when attachToParent is true.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evidence_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // possibly already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so on a break id still holds the view that was not
    // found. For example, if btnRest is absent, id is R.id.btnRest and the earlier btnEndTime
    // lookup has already succeeded.
    missingId: {
      id = R.id.btnEndTime;
      MaterialTextView btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btnRest;
      MaterialButton btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.btnReverse;
      MaterialButton btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.btnStartTime;
      MaterialTextView btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.cbUploaded;
      RadioButton cbUploaded = ViewBindings.findChildViewById(rootView, id);
      if (cbUploaded == null) {
        break missingId;
      }

      id = R.id.cbUploadedAll;
      RadioButton cbUploadedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbUploadedAll == null) {
        break missingId;
      }

      id = R.id.cbUploadedNot;
      RadioButton cbUploadedNot = ViewBindings.findChildViewById(rootView, id);
      if (cbUploadedNot == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.groupFunc;
      ChipGroup groupFunc = ViewBindings.findChildViewById(rootView, id);
      if (groupFunc == null) {
        break missingId;
      }

      id = R.id.rgUpload;
      RadioGroup rgUpload = ViewBindings.findChildViewById(rootView, id);
      if (rgUpload == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      ChipGroup sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.tvSorting;
      TextView tvSorting = ViewBindings.findChildViewById(rootView, id);
      if (tvSorting == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentEvidenceFilterBinding((LinearLayout) rootView, btnEndTime, btnRest,
          btnReverse, btnStartTime, cbUploaded, cbUploadedAll, cbUploadedNot, dragHandle,
          groupFunc, rgUpload, sortGroup, tvSorting);
    }
    // getResourceName gives a name of the form package:type/entry, so a missing btnRest yields a
    // message ending in id/btnRest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
