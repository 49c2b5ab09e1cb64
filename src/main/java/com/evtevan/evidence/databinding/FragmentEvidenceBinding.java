/*
 * Gives typed access to the six views of the evidence layout. inflate builds the layout and passes
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind checks the
 * children in a fixed order and builds the holder only when all six are present; otherwise it
 * throws, naming the first id it could not find. The fields are final, so a holder keeps referring
 * to the views it was bound to.
 */
package com.evtevan.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.evtevan.evidence.R;

/**
 * Holds the views of fragment_evidence.
 */
public final class FragmentEvidenceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so any other root type
   * throws ClassCastException once all six children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final MaterialTextView tvTip;

  private FragmentEvidenceBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull LineChart lineChart, @NonNull PieChart pieChart, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvTip) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.lineChart = lineChart;
    this.pieChart = pieChart;
    this.progress = progress;
    this.toolBar = toolBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the call returns the layout's own root, not
    // parent. parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_evidence, parent, false);
    // parent must not be null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that was not
    // found.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentEvidenceBinding((ConstraintLayout) rootView, barChart, lineChart, pieChart,
          progress, toolBar, tvTip);
    }
    // If barChart and lineChart exist but pieChart does not, id is R.id.pieChart, and the message
    // ends with the package-qualified name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
