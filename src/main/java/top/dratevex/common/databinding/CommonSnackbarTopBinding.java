/*
 * Inflates the common_snackbar_top layout and binds its LinearLayout root plus two
 * MaterialTextView children, tvSnackTitle and tvSnackMessage, which are kept as public fields so
 * callers can reach them. Both children are required, and inflation throws a NullPointerException
 * naming the first one that is absent.
 */
package top.dratevex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import top.dratevex.common.R;

public final class CommonSnackbarTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is set once in the constructor from a lookup that must have succeeded, so it is
   * never null after inflate returns.
   */
  @NonNull
  public final MaterialTextView tvSnackMessage;

  @NonNull
  public final MaterialTextView tvSnackTitle;

  private CommonSnackbarTopBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvSnackMessage, @NonNull MaterialTextView tvSnackTitle) {
    this.rootView = rootView;
    this.tvSnackMessage = tvSnackMessage;
    this.tvSnackTitle = tvSnackTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSnackbarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSnackbarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is attached by the separate addView call.
    View root = inflater.inflate(R.layout.common_snackbar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // tvSnackMessage is searched first, so when both views are missing the error names
    // tvSnackMessage, not tvSnackTitle.
    missingId: {
      id = R.id.tvSnackMessage;
      MaterialTextView tvSnackMessage = ViewBindings.findChildViewById(root, id);
      if (tvSnackMessage == null) {
        break missingId;
      }

      id = R.id.tvSnackTitle;
      MaterialTextView tvSnackTitle = ViewBindings.findChildViewById(root, id);
      if (tvSnackTitle == null) {
        break missingId;
      }

      return new CommonSnackbarTopBinding((LinearLayout) root, tvSnackMessage,
          tvSnackTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
