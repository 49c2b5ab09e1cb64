/*
 * Binds the notification_screen_time layout: a LinearLayout root with a btnStop ImageView and a
 * tvDuration TextView. inflate creates the root detached, attaches it only on request, and hands
 * it to bind. bind resolves both ids before it builds the instance.
 */
package com.evtevan.evidence.core.databinding;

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

import com.evtevan.evidence.core.R;

public final class NotificationScreenTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final TextView tvDuration;

  private NotificationScreenTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnStop,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationScreenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the new root. A null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_screen_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationScreenTimeBinding bind(@NonNull View rootView) {
    int id;
    // btnStop is checked before tvDuration, so a root that lacks both makes the exception name
    // btnStop.
    missingId: {
      id = R.id.btnStop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of the wrong type
      // shows up as ClassCastException rather than the missing-view exception.
      return new NotificationScreenTimeBinding((LinearLayout) rootView, btnStop, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
