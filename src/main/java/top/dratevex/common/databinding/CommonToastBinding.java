/*
 * Inflates the common_toast layout, whose root RelativeLayout doubles as the rootLayout view, and
 * returns a binding over it after making sure the tv_toast TextView exists.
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

public final class CommonToastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private CommonToastBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The root itself is the view that the rootLayout argument refers to, so it is cast once and
      // passed for both constructor parameters; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) root;
      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(root, id);
      if (tvToast == null) {
        break missingId;
      }

      return new CommonToastBinding(rootLayout, rootLayout, tvToast);
    }
    // This is reached only when tv_toast is not found, so the message always names that ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
