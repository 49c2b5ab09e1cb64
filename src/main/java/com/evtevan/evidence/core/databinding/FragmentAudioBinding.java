/*
 * Gives typed access to the fragment_audio layout under a ConstraintLayout root: an AppBarLayout
 * and MaterialToolbar, the ImageView btnAudio, the MaterialTextViews btnRemake, btnSure and
 * tvDuration, the LinearLayout layoutRecord, the MaterialCardView layoutTip, an ExtSlider and two
 * VoiceWaveViews. An instance comes either from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on an existing tree. bind resolves all eleven
 * children in alphabetical ID order and constructs the object only when each one is present, so
 * every public field is non-null once an instance exists. getRoot returns the root for callers
 * that need the whole tree.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.core.widget.VoiceWaveView;
import com.evtevan.evidence.core.R;

import top.dratevex.common.widget.material.ExtSlider;

/**
 * 录制 或 播放录音界面
 */
public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final MaterialTextView btnRemake;

  @NonNull
  public final MaterialTextView btnSure;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final MaterialCardView layoutTip;

  /**
   * Resolved by ID like the platform widgets, so the layout entry for slider must be an ExtSlider
   * or a subclass for the typed lookup to hold.
   */
  @NonNull
  public final ExtSlider slider;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvDuration;

  /**
   * The left and right wave views are separate instances, each with its own ID; bind fails if
   * either one is absent.
   */
  @NonNull
  public final VoiceWaveView voiceWaveLeft;

  @NonNull
  public final VoiceWaveView voiceWaveRight;

  /**
   * Only bind calls this, passing views it has already checked for null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private FragmentAudioBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                              @NonNull ImageView btnAudio, @NonNull MaterialTextView btnRemake,
                              @NonNull MaterialTextView btnSure, @NonNull LinearLayout layoutRecord,
                              @NonNull MaterialCardView layoutTip, @NonNull ExtSlider slider,
                              @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvDuration,
                              @NonNull VoiceWaveView voiceWaveLeft,
                              @NonNull VoiceWaveView voiceWaveRight) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAudio = btnAudio;
    this.btnRemake = btnRemake;
    this.btnSure = btnSure;
    this.layoutRecord = layoutRecord;
    this.layoutTip = layoutTip;
    this.slider = slider;
    this.toolBar = toolBar;
    this.tvDuration = tvDuration;
    this.voiceWaveLeft = voiceWaveLeft;
    this.voiceWaveRight = voiceWaveRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false; when attachToParent is true, the explicit addView below does the
    // attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checks follow alphabetical ID order rather than the order of the views on screen. If both
      // toolBar and appBar are missing, the error names appBar, because it is checked first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnRemake;
      MaterialTextView btnRemake = ViewBindings.findChildViewById(rootView, id);
      if (btnRemake == null) {
        break missingId;
      }

      id = R.id.btnSure;
      MaterialTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.layoutRecord;
      LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      MaterialCardView layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // Reaching this step means the six lookups above succeeded; id now switches to the slider ID
      // for the error path.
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

      id = R.id.tvDuration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.voiceWaveLeft;
      VoiceWaveView voiceWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveLeft == null) {
        break missingId;
      }

      id = R.id.voiceWaveRight;
      VoiceWaveView voiceWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveRight == null) {
        break missingId;
      }

      // This cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // after all eleven lookups succeed.
      return new FragmentAudioBinding((ConstraintLayout) rootView, appBar, btnAudio, btnRemake,
          btnSure, layoutRecord, layoutTip, slider, toolBar, tvDuration, voiceWaveLeft,
          voiceWaveRight);
    }
    // id keeps the value of the failed step. For example, a tree missing only voiceWaveRight
    // reports that ID's full resource name after ten successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
