/*
 * Binds one item_mechanism card: a MaterialCardView root with an avatar image, an info container
 * and two text views for the introduction and name. A caller inflates the card through one of the
 * inflate overloads or passes an existing card to bind. bind resolves the four children by id in a
 * fixed order and returns a complete binding or throws on the first missing one. getRoot returns
 * the card itself for adding to a list or container.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class ItemMechanismBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView tvIntroduce;

  @NonNull
  public final MaterialTextView tvName;

  private ItemMechanismBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutInfo, @NonNull MaterialTextView tvIntroduce,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutInfo = layoutInfo;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card without a parent, so its layout_ attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mechanism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMechanismBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the break jumps to the error path with id still holding the id just tried.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      MaterialTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if item_mechanism's top element is not a MaterialCardView.
      return new ItemMechanismBinding((MaterialCardView) rootView, ivAvatar, layoutInfo,
          tvIntroduce, tvName);
    }
    // Only reached through a break; the saved id becomes its resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
