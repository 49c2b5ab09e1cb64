/*
 * Inflates the common_dialog_select layout, a LinearLayout that must contain the rvOption
 * RecyclerView and the sheetDrag BottomSheetDragHandleView, and returns a binding that exposes the
 * root. The three-argument inflate checks both children in order and throws on the first one
 * missing, while the short form calls it with no parent and no attaching.
 */
package top.dratevex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import top.dratevex.common.R;

public final class CommonDialogSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private CommonDialogSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOption, @NonNull BottomSheetDragHandleView sheetDrag) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The return is reached only when both lookups succeed; any break skips it and falls through
    // to the error, which is built from the last id assigned.
    missingId: {
      id = R.id.rvOption;
      RecyclerView rvOption = ViewBindings.findChildViewById(root, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.sheetDrag;
      BottomSheetDragHandleView sheetDrag = ViewBindings.findChildViewById(root, id);
      if (sheetDrag == null) {
        break missingId;
      }

      return new CommonDialogSelectBinding((LinearLayout) root, rvOption, sheetDrag);
    }
    // getResourceName yields a package:type/entry string, so a missing sheetDrag gives a message
    // ending in id/sheetDrag.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
