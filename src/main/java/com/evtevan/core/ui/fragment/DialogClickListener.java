/*
 * Handles a dialog button press by dismissing the dialog; the which argument is ignored, so every
 * button behaves the same.
 */
package com.evtevan.core.ui.fragment;

import android.content.DialogInterface;

import com.evtevan.evidence.ui.activity.MainActivity;
import com.evtevan.evidence.ui.dialog.InputDialog;
import com.evtevan.evidence.ui.fragment.container.DetailsFragment;
import com.evtevan.user.ui.fragment.AuthenticationUnFragment;

/**
 * 弹窗按钮点击监听器
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Kinds 0, 1, 2 and 4 first read the Companion of ScreenFragment, MainActivity, InputDialog and
   * DetailsFragment; kinds 3, 5 and 6 only dismiss; any other value reads the Companion of
   * AuthenticationUnFragment.
   */
  public final int kind;

  public DialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Every branch ends in dialog.dismiss(), so kind never changes whether the dialog closes.
    if (kind == 0) {
      ScreenFragment.Companion companion = ScreenFragment.Companion;
      dialog.dismiss();
    } else if (kind == 1) {
      MainActivity.Companion companion = MainActivity.Companion;
      dialog.dismiss();
    } else if (kind == 2) {
      InputDialog.Companion companion = InputDialog.Companion;
      dialog.dismiss();
    } else if (kind == 3) {
      dialog.dismiss();
    } else if (kind == 4) {
      DetailsFragment.Companion companion = DetailsFragment.Companion;
      dialog.dismiss();
    } else if (kind == 5) {
      dialog.dismiss();
    } else if (kind == 6) {
      dialog.dismiss();
    }else {
      AuthenticationUnFragment.Companion companion = AuthenticationUnFragment.Companion;
      dialog.dismiss();
    }
  }
}
