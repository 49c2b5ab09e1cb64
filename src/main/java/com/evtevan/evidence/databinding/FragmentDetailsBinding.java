/*
 * Collects typed references to the sixteen views of fragment_details, among them five
 * MaterialButtons, a ShapeableImageView, two plain ImageViews, a ProgressBar, a RecyclerView and
 * MaterialTextView labels. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves the ids in alphabetical field order and constructs the binding only after
 * every one is found. The first absent id aborts the search and surfaces as a NullPointerException
 * carrying that id's resource name, so an existing binding always has all sixteen fields set.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of fragment_details.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast bind applies to the root it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCatCert;

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final MaterialButton btnRename;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnUpload;

  /**
   * Declared as ShapeableImageView while ivImage and ivLoading are plain ImageViews. Each declared
   * class must match the layout's view, or bind's assignment cast fails.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layoutCertTip;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final MaterialTextView notUploaded;

  /**
   * The same id name, progress, is a LinearProgressIndicator in DialogAppUpdateBinding. Each
   * binding resolves it under its own root.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvType;

  /**
   * Private and called only from bind once all sixteen lookups have succeeded.
   */
  private FragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCatCert, @NonNull MaterialButton btnPreview,
      @NonNull MaterialButton btnRename, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnUpload, @NonNull ShapeableImageView icon,
      @NonNull ImageView ivImage, @NonNull ImageView ivLoading, @NonNull LinearLayout layoutCertTip,
      @NonNull LinearLayout layoutType, @NonNull MaterialTextView notUploaded,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.btnCatCert = btnCatCert;
    this.btnPreview = btnPreview;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.btnUpload = btnUpload;
    this.icon = icon;
    this.ivImage = ivImage;
    this.ivLoading = ivLoading;
    this.layoutCertTip = layoutCertTip;
    this.layoutType = layoutType;
    this.notUploaded = notUploaded;
    this.progress = progress;
    this.rvData = rvData;
    this.toolBar = toolBar;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no layout params from a container.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent. attachToParent is then
    // honoured separately with addView.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of the ordered checks. If btnCatCert and tvType are both absent, the message
      // names btnCatCert.
      id = R.id.btnCatCert;
      MaterialButton btnCatCert = ViewBindings.findChildViewById(rootView, id);
      if (btnCatCert == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      MaterialButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnRename;
      MaterialButton btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.icon;
      // The assignment casts the found view to ShapeableImageView, and a plain ImageView here
      // would throw ClassCastException.
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layoutCertTip;
      LinearLayout layoutCertTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertTip == null) {
        break missingId;
      }

      id = R.id.layoutType;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.notUploaded;
      MaterialTextView notUploaded = ViewBindings.findChildViewById(rootView, id);
      if (notUploaded == null) {
        break missingId;
      }

      // Must resolve to a ProgressBar or a subclass of it.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The final lookup. Passing it means every field below gets a non-null view.
      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The fragment layout's root must be a ConstraintLayout for this cast.
      return new FragmentDetailsBinding((ConstraintLayout) rootView, btnCatCert, btnPreview,
          btnRename, btnShare, btnUpload, icon, ivImage, ivLoading, layoutCertTip, layoutType,
          notUploaded, progress, rvData, toolBar, tvName, tvType);
    }
    // id still holds the failed lookup, so the message ends in a name such as id/ivLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
