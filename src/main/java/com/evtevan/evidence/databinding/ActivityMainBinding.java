/*
 * Gives typed access to the menuNavigation and viewPager2 views of activity_main. bind checks the
 * two ids in that order and constructs the binding only once both are found, so its public fields
 * are never null. The private constructor is reached only from bind.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import top.dratevex.common.widget.material.ExtBottomNavigationView;
import com.evtevan.evidence.R;

/**
 * Holds the views of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtBottomNavigationView menuNavigation;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind, which has already null-checked every argument.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtBottomNavigationView menuNavigation, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.menuNavigation = menuNavigation;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs.
    // Attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuNavigation;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      ExtBottomNavigationView menuNavigation = ViewBindings.findChildViewById(rootView, id);
      if (menuNavigation == null) {
        break missingId;
      }

      // Checked only after menuNavigation is found, so when both views are absent the message
      // names menuNavigation.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, menuNavigation, viewPager2);
    }
    // The resource name comes from the last id tried, the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
