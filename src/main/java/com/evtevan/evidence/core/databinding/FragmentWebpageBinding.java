/*
 * Wraps the fragment_webpage layout in an object that exposes its root ConstraintLayout and twenty
 * child views as final, typed fields, so callers read views directly instead of searching by id.
 * Both inflate overloads end in bind: the one-argument form delegates to the three-argument form,
 * which inflates the layout and passes the new root to bind. bind resolves every child id in a
 * fixed order and calls the private constructor only after all of them resolve, so an instance
 * never holds a null field. A binding holds only references to the views it was built from.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtevan.evidence.core.R;

public final class FragmentWebpageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnEncryption;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final MaterialButton btnLoad;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final MaterialButton btnScreenshot;

  @NonNull
  public final TextView btnTake;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final ConstraintLayout layoutWeb;

  @NonNull
  public final LinearLayout menuGroup;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvWebsite;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextInputEditText tvUrl;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type, such
   * as the four MaterialButtons, so a swapped argument in bind's call would still compile but
   * would store the wrong view in a field.
   */
  private FragmentWebpageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnEncryption,
      @NonNull ImageView btnLeft, @NonNull MaterialButton btnLoad, @NonNull ImageView btnRight,
      @NonNull MaterialButton btnScreenshot, @NonNull TextView btnTake, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout layoutInput, @NonNull LinearLayout layoutMenu,
      @NonNull RelativeLayout layoutPreview, @NonNull ConstraintLayout layoutWeb,
      @NonNull LinearLayout menuGroup, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView rvWebsite, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolBar, @NonNull TextInputEditText tvUrl, @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.btnEncryption = btnEncryption;
    this.btnLeft = btnLeft;
    this.btnLoad = btnLoad;
    this.btnRight = btnRight;
    this.btnScreenshot = btnScreenshot;
    this.btnTake = btnTake;
    this.ivPreview = ivPreview;
    this.layoutInput = layoutInput;
    this.layoutMenu = layoutMenu;
    this.layoutPreview = layoutPreview;
    this.layoutWeb = layoutWeb;
    this.menuGroup = menuGroup;
    this.progressBar = progressBar;
    this.rvWebsite = rvWebsite;
    this.textInputLayout = textInputLayout;
    this.toolBar = toolBar;
    this.tvUrl = tvUrl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached; with no parent,
   * LayoutInflater cannot build layout params from the root's layout attributes.
   */
  @NonNull
  public static FragmentWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because inflate would otherwise
    // return the parent instead of the new root, and bind needs the root. The parent is used here
    // only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_webpage, parent, false);
    // A null parent is accepted only when attachToParent is false; with true, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebpageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id that failed to
    // resolve.
    int id;
    // A null lookup breaks out of this block and skips the constructor. The block's only normal
    // exit is the return, so reaching the lines after it means a lookup failed. Lookups run in
    // field order: if both btnLoad and tvUrl are absent, id is left at R.id.btnLoad and the
    // exception names btnLoad.
    missingId: {
      id = R.id.appBar;
      // findChildViewById yields null rather than throwing when no view under rootView has this
      // id. A view found with the wrong class fails the implicit cast with ClassCastException.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEncryption;
      MaterialButton btnEncryption = ViewBindings.findChildViewById(rootView, id);
      if (btnEncryption == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnLoad;
      MaterialButton btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnScreenshot;
      MaterialButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenshot == null) {
        break missingId;
      }

      id = R.id.btnTake;
      TextView btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutWeb;
      ConstraintLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      LinearLayout menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvWebsite;
      RecyclerView rvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rvWebsite == null) {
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

      id = R.id.tvUrl;
      TextInputEditText tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, and
      // that happens only after all twenty lookups succeed.
      return new FragmentWebpageBinding((ConstraintLayout) rootView, appBar, btnCancel,
          btnEncryption, btnLeft, btnLoad, btnRight, btnScreenshot, btnTake, ivPreview, layoutInput,
          layoutMenu, layoutPreview, layoutWeb, menuGroup, progressBar, rvWebsite, textInputLayout,
          toolBar, tvUrl, webview);
    }
    // Turns the numeric id into its full resource name for the message; Resources throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull contract, since bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
