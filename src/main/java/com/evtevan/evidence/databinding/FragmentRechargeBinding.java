/*
 * Binds the fragment_recharge layout. The layout contains an app bar, a toolbar, a button, a text
 * input with its wrapping layout, a scroll view, a linear layout, a progress bar, a recycler list
 * and four text views. Instances come from inflate, which builds the tree, or from bind on an
 * existing root. bind looks up all thirteen children in a fixed order. It returns a binding only
 * when every one is found, and otherwise throws a NullPointerException naming the first id that is
 * missing. All fields are final and assigned once in the private constructor.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout, the class the root is cast to in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnRechargeNow;

  /**
   * The editable field inside the text input layout; both are kept as separate references.
   */
  @NonNull
  public final TextInputEditText etMoney;

  @NonNull
  public final TextInputLayout layoutCustom;

  /**
   * Held as a NestedScrollView; bind casts whatever view carries this id to that class.
   */
  @NonNull
  public final NestedScrollView layoutFee;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvMoney;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvCurrentBalance;

  @NonNull
  public final MaterialTextView tvEmpty;

  @NonNull
  public final MaterialTextView tvTip;

  @NonNull
  public final MaterialTextView tvTotalBalance;

  /**
   * Private, so a binding can only exist once bind has found all thirteen views.
   */
  private FragmentRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnRechargeNow, @NonNull TextInputEditText etMoney,
      @NonNull TextInputLayout layoutCustom, @NonNull NestedScrollView layoutFee,
      @NonNull LinearLayout layoutMenu, @NonNull ProgressBar loading, @NonNull RecyclerView rvMoney,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvCurrentBalance,
      @NonNull MaterialTextView tvEmpty, @NonNull MaterialTextView tvTip,
      @NonNull MaterialTextView tvTotalBalance) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRechargeNow = btnRechargeNow;
    this.etMoney = etMoney;
    this.layoutCustom = layoutCustom;
    this.layoutFee = layoutFee;
    this.layoutMenu = layoutMenu;
    this.loading = loading;
    this.rvMoney = rvMoney;
    this.toolBar = toolBar;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvEmpty = tvEmpty;
    this.tvTip = tvTip;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is built without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded. The inflater always gets false, and the attach happens
    // explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null. This happens
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so the declared type of each local sets the cast. A view
      // with this id but of another class throws ClassCastException at the assignment instead of
      // breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnRechargeNow;
      MaterialButton btnRechargeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeNow == null) {
        break missingId;
      }

      id = R.id.etMoney;
      TextInputEditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.layoutCustom;
      TextInputLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      NestedScrollView layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // Each step overwrites id before searching. After a break, id therefore always holds the id
      // of the view that was just not found, never an earlier one.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvMoney;
      RecyclerView rvMoney = ViewBindings.findChildViewById(rootView, id);
      if (rvMoney == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      MaterialTextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The last required lookup. Example: if only this view is absent, the twelve earlier lookups
      // succeed and the message names tvTotalBalance.
      id = R.id.tvTotalBalance;
      MaterialTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another class throws ClassCastException
      // rather than the missing-view error.
      return new FragmentRechargeBinding((ConstraintLayout) rootView, appBar, btnRechargeNow,
          etMoney, layoutCustom, layoutFee, layoutMenu, loading, rvMoney, toolBar, tvCurrentBalance,
          tvEmpty, tvTip, tvTotalBalance);
    }
    // getResourceName gives the package:type/entry form of id, which makes the message readable
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
