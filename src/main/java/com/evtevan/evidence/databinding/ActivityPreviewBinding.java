/*
 * Holds typed references to the twelve views of activity_preview, among them two ExtSlider
 * controls, a VideoView and several MaterialTextView labels. Instances come only from bind,
 * reached directly or through either inflate overload. bind resolves the ids one by one in
 * alphabetical field order. The first id not found ends the search and is reported in a
 * NullPointerException, so an existing binding has every field set.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import top.dratevex.common.widget.material.ExtSlider;
import com.evtevan.evidence.R;

/**
 * Holds the views of activity_preview.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the view it receives
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ExtSlider slider;

  /**
   * A separate view from slider, found under its own id, though both have the same ExtSlider type.
   */
  @NonNull
  public final ExtSlider sliderAudio;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvProgress;

  @NonNull
  public final MaterialTextView tvTip;

  @NonNull
  public final VideoView videoView;

  /**
   * Private and called only from bind, after every argument has been found non-null.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAudio,
      @NonNull ImageView btnPlay, @NonNull LinearLayout layoutAudio,
      @NonNull RelativeLayout layoutVideo, @NonNull ProgressBar loading, @NonNull ExtSlider slider,
      @NonNull ExtSlider sliderAudio, @NonNull MaterialToolbar toolBar,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvProgress,
      @NonNull MaterialTextView tvTip, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnPlay = btnPlay;
    this.layoutAudio = layoutAudio;
    this.layoutVideo = layoutVideo;
    this.loading = loading;
    this.slider = slider;
    this.sliderAudio = sliderAudio;
    this.toolBar = toolBar;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root for bind. The parent is still used
    // for layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and the first miss wins. If btnAudio and videoView are
      // both absent, the message names btnAudio.
      id = R.id.btnAudio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.slider;
      // slider and sliderAudio must each resolve to an ExtSlider, or the cast on assignment throws
      // ClassCastException.
      ExtSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderAudio;
      ExtSlider sliderAudio = ViewBindings.findChildViewById(rootView, id);
      if (sliderAudio == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      MaterialTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The last check. Reaching the return below means all twelve views were found.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, btnAudio, btnPlay, layoutAudio,
          layoutVideo, loading, slider, sliderAudio, toolBar, tvDuration, tvProgress, tvTip,
          videoView);
    }
    // id still holds the failed lookup, so the message ends in that entry's name, such as
    // id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
