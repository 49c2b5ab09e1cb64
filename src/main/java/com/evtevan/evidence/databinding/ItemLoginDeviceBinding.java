/*
 * Holds the views of one item_login_device row: a LinearLayout with six text views for name,
 * create time, a current-device marker, expiry, type and version. Both inflate overloads feed the
 * freshly inflated tree into bind, and bind is also usable on an existing row. bind resolves the
 * six children in declaration order, and only when all are present does it call the private
 * constructor. Callers can rely on every public field being non-null and belonging to the same
 * row.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView tvCreateTime;

  @NonNull
  public final MaterialTextView tvCurrentDevice;

  @NonNull
  public final MaterialTextView tvExpired;

  @NonNull
  public final MaterialTextView type;

  @NonNull
  public final MaterialTextView version;

  /**
   * Only bind calls this, after all lookups succeeded, so no field is ever null.
   */
  private ItemLoginDeviceBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView name,
      @NonNull MaterialTextView tvCreateTime, @NonNull MaterialTextView tvCurrentDevice,
      @NonNull MaterialTextView tvExpired, @NonNull MaterialTextView type,
      @NonNull MaterialTextView version) {
    this.rootView = rootView;
    this.name = name;
    this.tvCreateTime = tvCreateTime;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvExpired = tvExpired;
    this.type = type;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only affects layout params at this point; the row joins the parent
    // solely through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set right before each lookup, so a null result followed by break leaves id pointing at
    // the missing view; e.g. a row lacking only tvExpired reports tvExpired even though name,
    // tvCreateTime and tvCurrentDevice were found.
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      MaterialTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentDevice;
      MaterialTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      MaterialTextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.type;
      MaterialTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; otherwise this cast throws before any binding is
      // returned.
      return new ItemLoginDeviceBinding((LinearLayout) rootView, name, tvCreateTime,
          tvCurrentDevice, tvExpired, type, version);
    }
    // Runs only after a break and resolves the id into a readable name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
