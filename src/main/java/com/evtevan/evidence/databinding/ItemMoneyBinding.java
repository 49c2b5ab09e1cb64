/*
 * Binds one item_money tile whose root is a SquareFrameLayout containing a card view and two text
 * views for the discount and the amount. The root is exposed twice: privately as rootLayout,
 * returned by getRoot, and publicly as rootView, and both hold the same object. Both inflate
 * overloads hand the new tree to bind, which finds the three children and the root cast in a fixed
 * order before building the binding. A missing child raises an exception naming its id.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

import top.dratevex.common.widget.SquareFrameLayout;

public final class ItemMoneyBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the public rootView field below points at this same view.
   */
  @NonNull
  private final top.dratevex.common.widget.SquareFrameLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The same SquareFrameLayout as rootLayout, kept as a public field for callers that use the root
   * directly.
   */
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvMoney;

  private ItemMoneyBinding(@NonNull top.dratevex.common.widget.SquareFrameLayout rootLayout,
      @NonNull MaterialCardView cardView, @NonNull SquareFrameLayout rootView,
      @NonNull MaterialTextView tvDiscount, @NonNull MaterialTextView tvMoney) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public top.dratevex.common.widget.SquareFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent then adds the tile through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast runs between the cardView and tvDiscount lookups, so a root of another type
      // throws ClassCastException before the two text views are checked.
      SquareFrameLayout rootView2 = (SquareFrameLayout) rootView;

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // rootView and rootView2 are the same object, passed once as the root and once as the public
      // field.
      return new ItemMoneyBinding((SquareFrameLayout) rootView, cardView, rootView2, tvDiscount,
          tvMoney);
    }
    // Runs only after a break; converts the id of the absent child into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
