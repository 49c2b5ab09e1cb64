/*
 * Holds typed references to the thirteen views of fragment_custody_cloud, among them four
 * MaterialButtons, three RecyclerViews, a ProgressBar and a toolbar. Instances exist only through
 * bind, which either inflate overload reaches after inflating the layout. bind looks the ids up in
 * alphabetical field order and constructs the binding only once all of them are found. The first
 * missing id stops the search and is named in a NullPointerException.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of fragment_custody_cloud.
 */
public final class FragmentCustodyCloudBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, since bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnOperate;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final ProgressBar loading;

  /**
   * rvClassify, rvData and rvSearch are distinct views with their own ids, though all three have
   * the RecyclerView type.
   */
  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * The id name toolBar is also bound in the preview, setting and details bindings. Each lookup
   * searches only under its own root.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvEmpty;

  @NonNull
  public final MaterialTextView tvNum;

  /**
   * Private and called only from bind, so every field is non-null in an existing binding.
   */
  private FragmentCustodyCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnOperate, @NonNull MaterialButton btnUpload,
      @NonNull LinearLayout layoutDelete, @NonNull FrameLayout layoutSearch,
      @NonNull ProgressBar loading, @NonNull RecyclerView rvClassify, @NonNull RecyclerView rvData,
      @NonNull RecyclerView rvSearch, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvEmpty, @NonNull MaterialTextView tvNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnOperate = btnOperate;
    this.btnUpload = btnUpload;
    this.layoutDelete = layoutDelete;
    this.layoutSearch = layoutSearch;
    this.loading = loading;
    this.rvClassify = rvClassify;
    this.rvData = rvData;
    this.rvSearch = rvSearch;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentCustodyCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustodyCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Passing false keeps the returned view as the
    // root for bind, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_custody_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustodyCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in a fixed order. If btnCancel and tvNum are both absent, the message names
      // btnCancel.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnOperate;
      MaterialButton btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The same id name, loading, is bound as a ProgressBar in ActivityPreviewBinding too.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The lookup result is cast to RecyclerView on assignment, and another view class under this
      // id throws ClassCastException.
      id = R.id.rvClassify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The last lookup. Getting past it means all thirteen views were found.
      id = R.id.tvNum;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Requires the fragment layout's root to be a ConstraintLayout.
      return new FragmentCustodyCloudBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          btnOperate, btnUpload, layoutDelete, layoutSearch, loading, rvClassify, rvData, rvSearch,
          toolBar, tvEmpty, tvNum);
    }
    // The name comes from id, which still holds the lookup that failed, such as id/rvSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
