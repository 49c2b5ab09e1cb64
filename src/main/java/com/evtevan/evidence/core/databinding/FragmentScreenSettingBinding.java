/*
 * Wraps the fragment_screen_setting layout, whose root is a LinearLayout holding three buttons, a
 * bottom sheet drag handle and two switches. Both inflate overloads end in bind, which resolves
 * each child by id once and passes them to the private constructor. The resulting holder is read
 * through its final fields, and bind throws instead of returning a partial holder when any child
 * is missing.
 */
package com.evtevan.evidence.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.evtevan.evidence.core.R;

/**
 * Built only by bind; getRoot returns the LinearLayout root, so callers need no cast.
 */
public final class FragmentScreenSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFrame;

  @NonNull
  public final MaterialButton btnMic;

  @NonNull
  public final MaterialButton btnSize;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialSwitch switchFloating;

  @NonNull
  public final MaterialSwitch switchNotification;

  private FragmentScreenSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFrame, @NonNull MaterialButton btnMic,
      @NonNull MaterialButton btnSize, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull MaterialSwitch switchFloating, @NonNull MaterialSwitch switchNotification) {
    this.rootView = rootView;
    this.btnFrame = btnFrame;
    this.btnMic = btnMic;
    this.btnSize = btnSize;
    this.dragHandle = dragHandle;
    this.switchFloating = switchFloating;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's LayoutParams; it is attached afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    // Lookups follow field order, so the id left in id after a break is the first absent view; for
    // example, with btnFrame and btnMic present but btnSize absent, the third check breaks.
    missingId: {
      id = R.id.btnFrame;
      MaterialButton btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btnMic;
      MaterialButton btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnSize;
      MaterialButton btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      // The field names are camelCase even where the layout ids use underscores, as for
      // drag_handle and switch_floating here.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.switch_floating;
      MaterialSwitch switchFloating = ViewBindings.findChildViewById(rootView, id);
      if (switchFloating == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      MaterialSwitch switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentScreenSettingBinding((LinearLayout) rootView, btnFrame, btnMic, btnSize,
          dragHandle, switchFloating, switchNotification);
    }
    // The resource name, not the numeric id, goes into the NullPointerException message, so the
    // log names the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
