/*
 * Inflates the common_item_dialog_option layout and returns a binding around its RelativeLayout
 * root after confirming that the tvSelect TextView is present.
 */
package top.dratevex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dratevex.common.R;

public final class CommonItemDialogOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private CommonItemDialogOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it receives the view through the
    // addView call below and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(root, id);
      // With tvSelect missing, the break jumps to the error below, whose message is built from the
      // resource name of R.id.tvSelect.
      if (tvSelect == null) {
        break missingId;
      }

      return new CommonItemDialogOptionBinding((RelativeLayout) root, tvSelect);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
