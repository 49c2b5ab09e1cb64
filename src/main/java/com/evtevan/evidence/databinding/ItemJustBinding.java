/*
 * Binds one item_just row: a LinearLayout root holding a shapeable icon and three text views named
 * name, state and tvTime. The inflate overloads create the row from the item_just layout and pass
 * it to bind, which is also the entry point for an existing row. bind checks the four children in
 * a fixed order and either returns a complete binding or throws naming the first child it could
 * not find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class ItemJustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView state;

  @NonNull
  public final MaterialTextView tvTime;

  private ItemJustBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView icon,
      @NonNull MaterialTextView name, @NonNull MaterialTextView state,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.state = state;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJustBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the row is created detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; attachToParent true with a null
    // parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_just, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before every lookup so that leaving the block via break carries
    // the id of the absent child to the error path.
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      MaterialTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemJustBinding((LinearLayout) rootView, icon, name, state, tvTime);
    }
    // Looks up the entry name of the last id tried, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
