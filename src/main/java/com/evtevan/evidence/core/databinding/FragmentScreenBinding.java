/*
 * Wraps the fragment_screen layout in a holder that exposes its root ConstraintLayout and nineteen
 * child views as non-null final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every child by id once and hands them all to the private constructor. After that the holder
 * keeps no other state, so callers read the fields directly instead of repeating findViewById. If
 * any child is absent, no holder is built and bind throws.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.core.R;

import top.dratevex.common.widget.material.ExtSlider;

/**
 * Instances come only from bind, because the constructor is private; each public field points at a
 * view inside the tree held by rootView.
 */
public final class FragmentScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type matches the cast in bind, so a
   * layout whose root is a different class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final MaterialButton btnEncryption;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final MaterialCardView layoutTip;

  @NonNull
  public final LinearLayout menuGroup;

  @NonNull
  public final MaterialButton menuMic;

  @NonNull
  public final MaterialButton menuModel;

  @NonNull
  public final ExtSlider slider;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvBitrate;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvFps;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final VideoView videoView;

  /**
   * Only stores references and runs no lookups or checks of its own, so it relies on bind having
   * found every view first.
   */
  private FragmentScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnCapture, @NonNull MaterialButton btnEncryption,
      @NonNull ImageView btnPlay, @NonNull ImageView btnRecord,
      @NonNull LinearLayout layoutControl, @NonNull RelativeLayout layoutPreview,
      @NonNull MaterialCardView layoutTip, @NonNull LinearLayout menuGroup,
      @NonNull MaterialButton menuMic, @NonNull MaterialButton menuModel,
      @NonNull ExtSlider slider, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvBitrate, @NonNull MaterialTextView tvDuration,
      @NonNull MaterialTextView tvFps, @NonNull TextView tvProgress,
      @NonNull MaterialTextView tvResolution, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCapture = btnCapture;
    this.btnEncryption = btnEncryption;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.layoutControl = layoutControl;
    this.layoutPreview = layoutPreview;
    this.layoutTip = layoutTip;
    this.menuGroup = menuGroup;
    this.menuMic = menuMic;
    this.menuModel = menuModel;
    this.slider = slider;
    this.toolBar = toolBar;
    this.tvBitrate = tvBitrate;
    this.tvDuration = tvDuration;
    this.tvFps = tvFps;
    this.tvProgress = tvProgress;
    this.tvResolution = tvResolution;
    this.videoView = videoView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes, and
    // the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent's type while the view is not yet added to it.
    View root = inflater.inflate(R.layout.fragment_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException; because the view is added before bind runs, a failing bind leaves
      // the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used directly for a view inflated elsewhere; ViewBindings.findChildViewById searches only
   * the descendants of rootView and returns null when rootView is not a ViewGroup, so every check
   * below then fails on the first id.
   */
  @NonNull
  public static FragmentScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    // id is assigned before each lookup so that after a break it still holds the failing id;
    // checks run in field order, so if appBar, btnCapture and btnEncryption exist but btnPlay does
    // not, the fourth check breaks with id equal to R.id.btnPlay.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      MaterialButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnEncryption;
      MaterialButton btnEncryption = ViewBindings.findChildViewById(rootView, id);
      if (btnEncryption == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      MaterialCardView layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      LinearLayout menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.menuMic;
      MaterialButton menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menuModel;
      MaterialButton menuModel = ViewBindings.findChildViewById(rootView, id);
      if (menuModel == null) {
        break missingId;
      }

      id = R.id.slider;
      ExtSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBitrate;
      MaterialTextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFps;
      MaterialTextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      MaterialTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast requires the inflated layout's
      // root to be a ConstraintLayout.
      return new FragmentScreenBinding((ConstraintLayout) rootView, appBar, btnCapture,
          btnEncryption, btnPlay, btnRecord, layoutControl, layoutPreview, layoutTip, menuGroup,
          menuMic, menuModel, slider, toolBar, tvBitrate, tvDuration, tvFps, tvProgress,
          tvResolution, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the trace above
    // the message ends with id/btnPlay rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent, since the block is
    // left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
