/*
 * Inflates the common_item_permission layout and returns a binding over its LinearLayout root once
 * four children have been found: the ivIcon image and the tvMemo, tvPermission and tvTitle text
 * views. Lookups run in that fixed order, and the first miss ends inflation with a
 * NullPointerException naming that ID, so later children are not searched.
 */
package top.dratevex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dratevex.common.R;

public final class CommonItemPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private CommonItemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvMemo,
      @NonNull TextView tvPermission, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before every search, which lets the shared error path after the block
    // report the right view; if ivIcon and tvMemo exist but tvPermission does not, tvTitle is
    // never looked up and the message names tvPermission.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = ViewBindings.findChildViewById(root, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(root, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout.
      return new CommonItemPermissionBinding((LinearLayout) root, ivIcon, tvMemo,
          tvPermission, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
