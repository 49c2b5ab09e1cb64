/*
 * Inflates the common_dialog_pro_loading layout, checks that its ivCancel, ivLoading and tvMsg
 * children exist, and returns a binding that keeps only the RelativeLayout root. The
 * three-argument inflate does all the work, and the one-argument form calls it with no parent. A
 * missing child stops construction with a NullPointerException that names the absent ID.
 */
package top.dratevex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dratevex.common.R;

public final class CommonDialogProLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private CommonDialogProLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivLoading, @NonNull TextView tvMsg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogProLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogProLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_pro_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id holding the
    // first child that was not found; if ivCancel is found but ivLoading is not, the error names
    // ivLoading and tvMsg is never searched.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(root, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(root, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(root, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new CommonDialogProLoadingBinding((RelativeLayout) root, ivCancel, ivLoading,
          tvMsg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
