/*
 * Gives typed access to the views of the fragment_share layout: a drag handle, copy and share
 * buttons, and four rows for download, password, validity and visits. Each row has a container, a
 * title and a value text view. inflate builds the layout, attaches it if asked, then hands the
 * root to bind. bind resolves fifteen ids one after another and either returns a complete binding
 * or throws, naming the first id it could not find. All fields are final and are set only in the
 * private constructor.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnCopy;

  @NonNull
  public final MaterialTextView btnShare;

  /**
   * The resource id for this field is drag_handle, not dragHandle, so a search for it in layout
   * files must use the underscore form.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Each of the four RelativeLayout rows pairs with a title and a value text view declared below,
   * for example layoutPassword with tvPasswordTitle and tvPassword.
   */
  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutValidity;

  @NonNull
  public final RelativeLayout layoutVisits;

  @NonNull
  public final MaterialTextView tvDownload;

  @NonNull
  public final MaterialTextView tvDownloadTitle;

  @NonNull
  public final MaterialTextView tvPassword;

  @NonNull
  public final MaterialTextView tvPasswordTitle;

  @NonNull
  public final MaterialTextView tvValidity;

  @NonNull
  public final MaterialTextView tvValidityTitle;

  @NonNull
  public final MaterialTextView tvVisits;

  @NonNull
  public final MaterialTextView tvVisitsTitle;

  /**
   * Receives only views that bind has already checked for null. The parameter order must match the
   * argument order in bind, so adding a view means changing both.
   */
  private FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView btnCopy,
      @NonNull MaterialTextView btnShare, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull RelativeLayout layoutDownload, @NonNull RelativeLayout layoutPassword,
      @NonNull RelativeLayout layoutValidity, @NonNull RelativeLayout layoutVisits,
      @NonNull MaterialTextView tvDownload, @NonNull MaterialTextView tvDownloadTitle,
      @NonNull MaterialTextView tvPassword, @NonNull MaterialTextView tvPasswordTitle,
      @NonNull MaterialTextView tvValidity, @NonNull MaterialTextView tvValidityTitle,
      @NonNull MaterialTextView tvVisits, @NonNull MaterialTextView tvVisitsTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.dragHandle = dragHandle;
    this.layoutDownload = layoutDownload;
    this.layoutPassword = layoutPassword;
    this.layoutValidity = layoutValidity;
    this.layoutVisits = layoutVisits;
    this.tvDownload = tvDownload;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvPassword = tvPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvValidity = tvValidity;
    this.tvValidityTitle = tvValidityTitle;
    this.tvVisits = tvVisits;
    this.tvVisitsTitle = tvVisitsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the outermost view of the tree; with attachToParent
    // false, the caller must add this view to a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here. Attaching happens just below and needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups follow a fixed order, and only the first failure is reported: a tree lacking both
      // btnShare and tvVisits yields an error naming btnShare.
      id = R.id.btnCopy;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none carries the id; each check below turns that null into a jump out of the labelled
      // block.
      MaterialTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutValidity;
      RelativeLayout layoutValidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidity == null) {
        break missingId;
      }

      id = R.id.layoutVisits;
      RelativeLayout layoutVisits = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisits == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      MaterialTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadTitle;
      MaterialTextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      MaterialTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      MaterialTextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      MaterialTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvValidityTitle;
      MaterialTextView tvValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTitle == null) {
        break missingId;
      }

      id = R.id.tvVisits;
      MaterialTextView tvVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvVisits == null) {
        break missingId;
      }

      id = R.id.tvVisitsTitle;
      MaterialTextView tvVisitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitsTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root is another kind of view,
      // even though all fifteen lookups succeeded.
      return new FragmentShareBinding((LinearLayout) rootView, btnCopy, btnShare, dragHandle,
          layoutDownload, layoutPassword, layoutValidity, layoutVisits, tvDownload, tvDownloadTitle,
          tvPassword, tvPasswordTitle, tvValidity, tvValidityTitle, tvVisits, tvVisitsTitle);
    }
    // id still holds the identifier whose lookup failed, so the message carries its full name, for
    // example com.evtevan.evidence:id/btnShare.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a binding with
    // some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
