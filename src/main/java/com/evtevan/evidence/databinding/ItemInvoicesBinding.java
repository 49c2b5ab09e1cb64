/*
 * Holds the views of one item_invoices card: a status image, an info container and seven text
 * views for email, invoice id, issue time, money, name, orders and time. A caller inflates a new
 * card or passes an already inflated one to bind, and in both cases bind resolves all nine
 * children before any instance exists. Rows can therefore read the public fields directly with no
 * null checks. getRoot hands back the MaterialCardView, which is what a list adapter or container
 * adds to its hierarchy.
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

public final class ItemInvoicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvInvoiceId;

  @NonNull
  public final MaterialTextView tvIssueTime;

  @NonNull
  public final MaterialTextView tvMoney;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvOrders;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private so that bind is the only way in, which guarantees all nine references came from the
   * same tree.
   */
  private ItemInvoicesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layoutInfo, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvInvoiceId, @NonNull MaterialTextView tvIssueTime,
      @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvOrders, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.layoutInfo = layoutInfo;
    this.tvEmail = tvEmail;
    this.tvInvoiceId = tvInvoiceId;
    this.tvIssueTime = tvIssueTime;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrders = tvOrders;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned card has no parent and no
    // parent-derived layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; adding the card is left to the
    // explicit addView step, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks out with id holding
    // the missing view's id, and the order of the nine steps decides which one is named when
    // several are absent.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      // Here layoutInfo is a LinearLayout; the item_info binding uses the same id for a
      // RelativeLayout, so the expected type comes from this layout file alone.
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInvoiceId;
      MaterialTextView tvInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tvIssueTime;
      MaterialTextView tvIssueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTime == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrders;
      MaterialTextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout whose top element has another type throws
      // ClassCastException here rather than the missing-view error below.
      return new ItemInvoicesBinding((MaterialCardView) rootView, ivStatus, layoutInfo, tvEmail,
          tvInvoiceId, tvIssueTime, tvMoney, tvName, tvOrders, tvTime);
    }
    // Only runs after a break, converting the saved id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
